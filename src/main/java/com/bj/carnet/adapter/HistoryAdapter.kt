/*
 * Lists history entries as a title and a thumbnail and hands the whole tapped entry to a listener.
 * The holder looks up its two views once, and each bind fills them and replaces the click
 * listener.
 */
package com.bj.carnet.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bj.carnet.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lib.entity.HistoryEntity

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryHolder>() {
    var context: Context? = null
    var listener: ((HistoryEntity.RESULTBean) -> Unit)? = null
    var data: MutableList<HistoryEntity.RESULTBean> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        // Saved here because onBindViewHolder passes this field to Glide; a holder is always
        // created before it is bound, so the field is set by then.
        context = parent.context
        val itemView = View.inflate(context, R.layout.item_history, null)
        return HistoryHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        // item_tv is non-null only if item_history contains a view with the id item_tv.
        holder.item_tv!!.text = (data[position].title)
        val options = RequestOptions()
        options.centerCrop()
                .placeholder(R.drawable.no_banner)
                .error(R.drawable.no_banner)
                .fallback(R.drawable.no_banner)
        // Loading into item_iv cancels any earlier Glide request on that view, so a recycled row
        // does not end up with the old thumbnail.
        Glide.with(context)
                .load(data[position].thumbnail_url)
                .apply(options)
                .into(holder.item_iv)
        holder.itemView.setOnClickListener {
            // The listener must be set before a tap, because the !! throws otherwise.
            listener!!.invoke(data[position])
        }

    }

    fun setHistoryListener(listener: (HistoryEntity.RESULTBean) -> Unit) {
        this.listener = listener
    }

    inner class HistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item_iv: ImageView? = null
        var item_tv: TextView? = null

        /**
         * Runs once per holder, so recycled rows skip the view lookups.
         */
        init {
            item_iv = itemView.findViewById(R.id.item_iv)
            item_tv = itemView.findViewById(R.id.item_tv)
        }
    }
}
