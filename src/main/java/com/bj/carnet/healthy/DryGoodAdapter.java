/*
 * Shows a list of items by their description text and reports each tap, by adapter position, to a
 * single listener. setData replaces the internal list and refreshes every row. getData exposes
 * that same list, so a caller reading it by position sees what is on screen.
 */
package com.bj.carnet.healthy;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.carnet.R;
import com.bj.carnet.healthy.entity.NewDryGoodEntity;

import java.util.ArrayList;
import java.util.List;

public class DryGoodAdapter extends RecyclerView.Adapter<DryGoodAdapter.DryHolder> {
    /**
     * Owned by the adapter and never reassigned. setData copies into it, so later changes to the
     * caller's list do not reach it.
     */
    private List<NewDryGoodEntity.ResultsBean.AppBean> data = new ArrayList<>();
    interface OnItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public DryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_dry_good, null);
        return new DryHolder(view);
    }

    /**
     * Returns the live list, not a copy. A caller that changes it must notify the adapter itself.
     */
    public List<NewDryGoodEntity.ResultsBean.AppBean> getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(@NonNull DryHolder viewHolder, int position) {
        viewHolder.tv.setText(data.get(position).getDesc());
        // position is captured at bind time. A listener must be set before the first click.
        viewHolder.itemView.setOnClickListener(view -> {
            mOnItemClickListener.onItemClick(position);
        });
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
     * A null list makes addAll throw after the old items have already been cleared.
     */
    public void setData(List<NewDryGoodEntity.ResultsBean.AppBean> data) {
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
