/*
 * Shows a list of items by title and reports each tap, by adapter position, to a single listener.
 * setData replaces the internal list and refreshes every row. getData hands out that same list,
 * which XiaoDuDetailActivity appends to directly for load-more before it notifies the adapter.
 */
package com.bj.carnet.healthy;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.carnet.R;
import com.bj.carnet.healthy.entity.XianduDetailInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class XianduDetailAdapter extends RecyclerView.Adapter<XianduDetailAdapter.DryHolder> {
    /**
     * Never reassigned, only cleared and refilled, so a list obtained from getData stays valid
     * across setData calls.
     */
    private List<XianduDetailInfoEntity.ResultsBean> data = new ArrayList<>();
    interface OnItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public DryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_dry_good, null);
        return new DryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DryHolder viewHolder, int position) {
        viewHolder.tv.setText(data.get(position).getTitle());
        // position is captured at bind time. A listener must be set before the first click.
        viewHolder.itemView.setOnClickListener(view -> {
            mOnItemClickListener.onItemClick(position);
        });
    }

    /**
     * Returns the live list. Changes made through it show only after a notify call.
     */
    public List<XianduDetailInfoEntity.ResultsBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    OnItemClickListener mOnItemClickListener;

    /**
     * Copies the given items, so the caller keeps ownership of its own list. A null list throws
     * after the clear.
     */
    public void setData(List<XianduDetailInfoEntity.ResultsBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public class DryHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public DryHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.dry_tv);
        }
    }
}
