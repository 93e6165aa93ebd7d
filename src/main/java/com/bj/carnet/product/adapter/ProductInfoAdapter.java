/*
 * Binds product results to list rows and reuses row views through a ViewHolder kept in each view's
 * tag. The list is held by reference, so a caller who changes it must also call
 * notifyDataSetChanged.
 */
package com.bj.carnet.product.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.carnet.R;
import com.bumptech.glide.Glide;
import com.happy.platform.product.entity.ProductInfoEntity;

import java.util.List;

/**
 * Product rows of one category: thumbnail, title and price.
 */
public class ProductInfoAdapter extends BaseAdapter {
    private List<ProductInfoEntity.ResultBean> list;

    public ProductInfoAdapter(List<ProductInfoEntity.ResultBean> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row looks up its views once; a recycled row takes the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the list supplies the row's layout params.
            convertView = View.inflate(parent.getContext(), R.layout.item_product_info, null);
            viewHolder.thumb = convertView.findViewById(R.id.img_product_info);
            viewHolder.title = convertView.findViewById(R.id.tv_product_title);
            viewHolder.price = convertView.findViewById(R.id.tv_product_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductInfoEntity.ResultBean resultBean = list.get(position);
        // thumbs are protocol-relative ("//host/...")
        Glide.with(parent.getContext()).load("http:" + resultBean.getThumb()).into(viewHolder.thumb);
        viewHolder.title.setText(resultBean.getTitle());
        // The price is appended as text after the prefix, so a price of 12.5 shows as "￥：12.5".
        viewHolder.price.setText("￥：" + resultBean.getPrice());
        return convertView;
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
        // The position serves as the id, so an id does not follow its item when the list changes.
        return position;
    }

    class ViewHolder {
        ImageView thumb;
        TextView title;
        TextView price;
    }
}
