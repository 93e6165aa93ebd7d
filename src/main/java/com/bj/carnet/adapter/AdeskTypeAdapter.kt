/*
 * Lists categories, each as a cover image with its name, and reports the tapped category's id to
 * the listener set through setHistoryListener. Each bind sets the text, starts a Glide load and
 * replaces the item's click listener, so a recycled view reports the entry it now shows.
 */
package com.bj.carnet.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bj.carnet.R
import com.bj.carnet.entity.AdeskTypeEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class AdeskTypeAdapter : RecyclerView.Adapter<AdeskTypeAdapter.AdeskTypeHolder>() {
    var context: Context? = null
    /**
     * Receives the id of the tapped category.
     */
    var listener: ((String) -> Unit)? = null
    var data: MutableList<AdeskTypeEntity.ResBean.CategoryBean> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdeskTypeHolder {
        context = parent.context
        val itemView = View.inflate(context, R.layout.item_adesk_type, null)
        return AdeskTypeHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AdeskTypeHolder, position: Int) {
        val options = RequestOptions()
        // no_banner covers loading, failed loads and a null cover.
        options.centerCrop()
            .placeholder(R.drawable.no_banner)
            .error(R.drawable.no_banner)
            .fallback(R.drawable.no_banner)
        holder.itemView.apply {
            val iv = findViewById<ImageView>(R.id.iv_adesk_type)
            val tv = findViewById<TextView>(R.id.tv_adesk_type)
            tv.text = data[position].name
            Glide.with(this.context)
                .load(data[position].cover)
                .apply(options)
                .into(iv)
            // The listener must be set and the entry's id must be non-null before any tap, or a
            // NullPointerException is thrown.
            setOnClickListener {
                listener!!.invoke(data[position].id!!)
            }
        }
    }

    fun setHistoryListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    inner class AdeskTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
