/*
 * Shows a list of result items in a RecyclerView, each row giving a title and an icon that Glide
 * loads from the item's icon value. The adapter keeps its own list. setData replaces its contents
 * and rebinds every row, and a row tap is passed to the registered listener as a position.
 */
package com.bj.carnet.healthy;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.carnet.R;
import com.bj.carnet.healthy.entity.XiaoduDetailEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class XiaoduAdapter extends RecyclerView.Adapter<XiaoduAdapter.DryHolder> {

    /**
     * Owned by the adapter: setData copies entries into it rather than keeping the caller's list,
     * and getData returns this same instance.
     */
    private List<XiaoduDetailEntity.ResultsBean> data = new ArrayList<>();

    OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public DryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_dry_xiaodu, null);
        return new DryHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DryHolder dryHolder, int position) {
        dryHolder.tv.setText(data.get(position).getTitle());
        Glide.with(dryHolder.iv.getContext()).load(data.get(position).getIcon()).into(dryHolder.iv);
        // The click reports the position captured when this row was bound.
        dryHolder.itemView.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class DryHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv;

        public DryHolder(@NonNull View view) {
            super(view);

            tv=view.findViewById(R.id.dry_tv);
            iv=view.findViewById(R.id.dry_iv);
        }
    }

    public List<XiaoduDetailEntity.ResultsBean> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<XiaoduDetailEntity.ResultsBean> listdata) {
        // Clearing and then adding keeps the same list object, so a reference obtained from
        // getData sees the new contents.
        this.data.clear();
        this.data.addAll(listdata);
        // No per-item change is reported, so every visible row is rebound.
        notifyDataSetChanged();
    }

    interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
