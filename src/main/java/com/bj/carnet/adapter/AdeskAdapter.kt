/*
 * Shows one image per entry of data in a RecyclerView, loading each entry's thumb with Glide.
 * Callers fill data and notify the adapter, and the adapter only reads it.
 */
package com.bj.carnet.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bj.carnet.R
import com.bj.carnet.entity.AdeskEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lib.entity.HistoryEntity

class AdeskAdapter : RecyclerView.Adapter<AdeskAdapter.AdeskHolder>() {
    var context: Context? = null
    var listener: ((HistoryEntity.RESULTBean) -> Unit)? = null
    /**
     * The item count follows this list, so after replacing or changing it the caller must call a
     * notify method for the list to refresh.
     */
    var data: MutableList<AdeskEntity.ResBean.VerticalBean> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdeskHolder {
        // The context is taken from the parent each time a holder is created.
        context = parent.context
        val itemView = View.inflate(context, R.layout.item_adesk, null)
        return AdeskHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AdeskHolder, position: Int) {
        // The options are rebuilt on each bind: centre-crop, with no_banner shown while loading,
        // on error, and when thumb is null.
        val options = RequestOptions()
        options.centerCrop()
            .placeholder(R.drawable.no_banner)
            .error(R.drawable.no_banner)
            .fallback(R.drawable.no_banner)
        holder.itemView.apply {
            val iv = findViewById<ImageView>(R.id.iv_adesk)
            // Inside apply, this is the item view, so Glide uses the view's context.
            Glide.with(this.context)
                .load(data[position].thumb)
                .apply(options)
                .into(iv)
        }
    }

    fun setHistoryListener(listener: (HistoryEntity.RESULTBean) -> Unit) {
        this.listener = listener
    }

    /**
     * The holder caches no views, so each bind looks up iv_adesk again.
     */
    inner class AdeskHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
