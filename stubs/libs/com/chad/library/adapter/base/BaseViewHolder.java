// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the view holder BaseQuickAdapter binds; callers use itemView.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
