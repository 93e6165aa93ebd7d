/*
 * Binds a list of category results to adapter rows, showing one icon from a fixed 14-entry mipmap
 * resource table chosen by row position plus the result's category text. getView inflates
 * item_product only when no recycled view is offered and caches its two views in a ViewHolder kept
 * as the row's tag. getCount, getItem and getItemId all index straight into the list given to the
 * constructor.
 */
package com.bj.carnet.product.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.carnet.R;
import com.bj.carnet.product.entity.ProductEntity;

import java.util.List;

public class ProductAdapter extends BaseAdapter{
    private List<ProductEntity.ResultBean> list;
    private static final String TAG = "ProductAdapter";
    /**
     * Icons are picked by row position, not by any field of the result: row 3 gets the fourth
     * entry, and rows 14 and up reuse the first.
     */
    private Integer  [] img={R.mipmap.jiaju,R.mipmap.nvzhuang,R.mipmap.meishi,R.mipmap.nanzhuang,
            R.mipmap.neiyi,R.mipmap.xiezi,R.mipmap.muying,R.mipmap.meizhuang,R.mipmap.chepin,
    R.mipmap.jiayongdianqi,R.mipmap.peishi,R.mipmap.xiangbao,R.mipmap.yibao,R.mipmap.guoshu};
    public ProductAdapter(List<ProductEntity.ResultBean> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Only a fresh row pays for inflation and view lookups; a recycled row brings its
            // holder back through getTag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_product, null);
                viewHolder.cate = convertView.findViewById(R.id.tv_cate);
                viewHolder.img_product = convertView.findViewById(R.id.img_product);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ProductEntity.ResultBean resultBean = list.get(position);
            // Positions without a category icon fall back to the first one
            if (position >= img.length) {
                viewHolder.img_product.setImageResource(img[0]);
            } else {
                viewHolder.img_product.setImageResource(img[position]);
                viewHolder.cate.setText(resultBean.getCate());
            }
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
        return position;
    }
    class ViewHolder {
        public ImageView img_product;
        public TextView cate;
    }
}
