/*
 * Shows a list of image URL strings, loading each into the row's pic_item view with Glide, and
 * hands the tapped URL to the callback set through setNewsListener.
 */
package com.bj.carnet.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bj.carnet.R
import com.bumptech.glide.Glide

class PicAdapter : RecyclerView.Adapter<PicAdapter.PicHolder>() {
    var data: MutableList<String> = mutableListOf()
    var context: Context? = null
    var listener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicHolder {
        context = parent.context
        val view = View.inflate(context, R.layout.item_list_pic, null)
        return PicHolder(view)
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PicHolder, position: Int) {
        holder.itemView.apply {
            // Inside apply, context resolves to the item view's own Context, not to the adapter's
            // nullable field.
            Glide.with(context).load(data[position]).into(this.findViewById<ImageView>(R.id.pic_item))
        }
        holder.itemView.setOnClickListener {
            // Throws if no listener has been set, because listener starts as null.
            listener!!.invoke(data[position])
        }
    }

    inner class PicHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setNewsListener(listener: ((String) -> Unit)) {
        this.listener = listener
    }
}
