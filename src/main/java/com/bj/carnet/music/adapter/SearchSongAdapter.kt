/*
 * Shows song search hits in a RecyclerView, each row loading the song's picture with Glide and
 * showing its title. Callers fill data and notify the adapter. A row tap hands that hit to the
 * callback stored by setHistoryListener, so the callback must be set before rows can be tapped.
 */
package com.bj.carnet.music.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.bj.carnet.R
import com.bj.carnet.music.entity.SearchSongEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_music_search.view.*

class SearchSongAdapter : RecyclerView.Adapter<SearchSongAdapter.SearchSongHolder>() {

    // Null until the first holder is created, then set from the parent's context.
    var context: Context? = null
    var data = mutableListOf<SearchSongEntity.ResultBean>()
    var listener: ((data: SearchSongEntity.ResultBean) -> Unit)? = null

    inner class SearchSongHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSongHolder {
        context = parent.context
        val view = View.inflate(context, R.layout.item_music_search, null)
        return SearchSongHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(
        holder: SearchSongHolder,
        position: Int
    ) {
        // The same drawable is shown while loading, on load failure and when pic is null.
        val options = RequestOptions()
        options.centerCrop()
            .placeholder(R.drawable.no_banner)
            .error(R.drawable.no_banner)
            .fallback(R.drawable.no_banner)
        Glide.with(holder.itemView.context).load(data[position].pic).apply(options).into(holder.itemView.item_music_iv)
        holder.itemView.item_music_tv.text = data[position].title
        holder.itemView.setOnClickListener {
            // With no listener set, a tap throws NullPointerException instead of being ignored.
            listener?.invoke(data[position]) ?: throw NullPointerException()
        }
    }

    fun setHistoryListener(listener: (data: SearchSongEntity.ResultBean) -> Unit) {
        this.listener = listener
    }
}
