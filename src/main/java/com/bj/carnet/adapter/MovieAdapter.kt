/*
 * Shows a list of MovieEntity.SubjectsBean items as images, loading each item's small image with
 * Glide into the row's iv_adesk view. The caller fills data, and RecyclerView then asks for the
 * count, creates holders and binds them by position.
 */
package com.bj.carnet.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bj.carnet.R
import com.bj.carnet.entity.MovieEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lib.entity.HistoryEntity

class MovieAdapter : RecyclerView.Adapter<MovieAdapter.MovieHolder>() {
    var data: MutableList<MovieEntity.SubjectsBean> = mutableListOf()
    var context: Context? = null
    var listener: ((HistoryEntity.RESULTBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieHolder {
        context = parent.context
        // Inflates item_adesk without a parent, so the row is not attached here; RecyclerView adds
        // the returned view itself.
        val view = View.inflate(context, R.layout.item_adesk, null)
        return MovieHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MovieHolder, position: Int) {
        // The same no_banner drawable is shown while loading, when the load fails and when the
        // small URL is null; a null images value throws at the !! instead.
        val options = RequestOptions()
        options.centerCrop()
            .placeholder(R.drawable.no_banner)
            .error(R.drawable.no_banner)
            .fallback(R.drawable.no_banner)

        holder.itemView.apply {
            Glide.with(this.context)
                .load(data[position].images!!.small)
                .apply(options)
                .into(findViewById<ImageView>(R.id.iv_adesk))
        }
    }

    inner class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setHistoryListener(listener: ((HistoryEntity.RESULTBean) -> Unit)) {
        this.listener = listener
    }
}
