package com.bj.carnet.product.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.carnet.R;
import com.bj.carnet.product.entity.ProductDetailEntity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows the related items of a product detail and loads each thumbnail with Glide.
 */
public class ProductDetailAdapter extends BaseAdapter{
    List<ProductDetailEntity.ResultBean.RelatedBean> list;
    ViewHolder viewHolder;

    public ProductDetailAdapter(List<ProductDetailEntity.ResultBean.RelatedBean> list) {
        // The list is kept by reference; a null list makes getCount throw.
        this.list = list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view==null){
            viewHolder = new ViewHolder();
            view = View.inflate(viewGroup.getContext(), R.layout.item_product_detail, null);
            viewHolder.productDetail = (ImageView) view.findViewById(R.id.text_product);
            viewHolder.price = (TextView) view.findViewById(R.id.text_price);
            viewHolder.prime = (TextView) view.findViewById(R.id.text_prime);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ProductDetailEntity.ResultBean.RelatedBean relatedBean = list.get(i);
        Glide.with(viewGroup.getContext()).load("http:"+relatedBean.getThumb()).into(viewHolder.productDetail);
        viewHolder.prime.setText("价格："+relatedBean.getPrice());
        viewHolder.price.setText("￥："+relatedBean.getPrime());
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across list changes.
        return i;
    }

    public class ViewHolder{
        TextView price,prime;
        ImageView productDetail;
    }
}
