/*
 * Shows ZhenRenHomeEntity.DataBean items in a RecyclerView, one item_zhenren_home row each with
 * title, abstract and a Glide-loaded picture. setData appends to the held list and redraws
 * everything, so rows accumulate across calls. Tapping a row passes that item's item_id to the
 * callback stored by setOnItemClickListener, which has to be set before any row is tapped.
 */
package com.bj.carnet.zhenren

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bumptech.glide.Glide

class ZhenRenHomeAdapter : RecyclerView.Adapter<ZhenRenHomeAdapter.Holder>() {
    var listener: ((item_id: String) -> Unit)? = null

    /**
     * Starts empty and grows only through setData; getItemCount and binding both read it with !!,
     * so it must stay non-null.
     */
    var list:MutableList<ZhenRenHomeEntity.DataBean>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = View.inflate(parent.context, R.layout.item_zhenren_home, null)
        return  Holder(view)
    }

    override fun getItemCount(): Int {
        return  list!!.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        with(holder.itemView){
            findViewById<TextView>(R.id.title).text = list!![position].title

            findViewById<TextView>(R.id.content).text = list!![position].abstractX

            // Fall back to the middle image when no large image is available
            Glide.with(holder.itemView).load(if (list!![position].large_image_url == null) list!![position].middle_image_url else list!![position].large_image_url).into(findViewById<ImageView>(R.id.pic))

            holder.itemView.setOnClickListener {
                // The position is captured at bind time; the tap throws if no listener has been
                // set or the item's item_id is null.
                listener!!(list!![position].item_id!!)
            }
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setData(data: MutableList<ZhenRenHomeEntity.DataBean>?) {
        /**
         * Adds to the existing items rather than replacing them, so two pages of ten give twenty
         * rows; a null argument throws.
         */
        list!!.addAll(data!!)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }
}
