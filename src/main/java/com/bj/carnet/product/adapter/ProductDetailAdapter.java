/*
 * Shows the related-item list of a product detail response, one row per RelatedBean, with a
 * thumbnail loaded through Glide and two labelled price texts. Rows are inflated from
 * item_product_detail only when no recycled view is offered, and their views are cached in a
 * ViewHolder kept as the view's tag.
 */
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

public class ProductDetailAdapter extends BaseAdapter{
    List<ProductDetailEntity.ResultBean.RelatedBean> list;
    /**
     * Overwritten on every getView call, so between calls it refers only to the holder of the row
     * bound last.
     */
    ViewHolder viewHolder;

    public ProductDetailAdapter(List<ProductDetailEntity.ResultBean.RelatedBean> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(view==null){
            viewHolder = new ViewHolder();
            view = View.inflate(parent.getContext(), R.layout.item_product_detail, null);
            viewHolder.productDetail = view.findViewById(R.id.text_product);
            viewHolder.price = view.findViewById(R.id.text_price);
            viewHolder.prime = view.findViewById(R.id.text_prime);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ProductDetailEntity.ResultBean.RelatedBean relatedBean = list.get(position);
        Glide.with(parent.getContext()).load("http:"+relatedBean.getThumb()).into(viewHolder.productDetail);
        viewHolder.prime.setText("价格："+relatedBean.getPrice());
        viewHolder.price.setText("￥："+relatedBean.getPrime());
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder{
        TextView price,prime;
        ImageView productDetail;
    }
}
