/*
 * Shows a list of strings as rows. Each row is inflated from the detail item layout, and its
 * single text view gets the string at that position.
 */
package com.bj.carnet.zg

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bj.carnet.R

class ZGDetailAdapter : RecyclerView.Adapter<ZGDetailAdapter.ZGHolder>() {
    var context: Context? = null
    var data: MutableList<String> = mutableListOf()
    var listener: ((ZGInfoEntity.ResultBean) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZGHolder {
        // The context comes from the parent when a row is created, so it stays null until the
        // first row exists.
        context = parent.context
        return ZGHolder(View.inflate(context, R.layout.item_zg_detail, null))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The holder keeps no reference to the text view, so it is looked up again on every bind.
     */
    override fun onBindViewHolder(holder: ZGHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.item_zg_detail)
        title.text = data[position]
    }

    inner class ZGHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setHistoryListener(callback: (ZGInfoEntity.ResultBean) -> Unit) {
        listener = callback
    }
}
