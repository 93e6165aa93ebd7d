/*
 * Shows lottery draws in a RecyclerView. setData swaps in the list and redraws every row, and each
 * bind fills the name, issue-and-date and number text views of one item_kaijiang row.
 */
package com.bj.carnet.kaijiang

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bj.carnet.R

class KaijiangAdapter : RecyclerView.Adapter<KaijiangAdapter.KaijiangHolder>() {

    var list: MutableList<KaijiangEntity.ListBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaijiangHolder {
        // The row is inflated with no parent, so the item root's own layout_ attributes are not
        // applied.
        val view = View.inflate(parent.context, R.layout.item_kaijiang, null)
        return KaijiangHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: KaijiangHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.name).text = list[position].lotteryName
        // The issue goes between fixed label characters, followed by three spaces and the date
        // string.
        holder.itemView.findViewById<TextView>(R.id.time).text = "第" + (list[position].issue ?: 0) + "期" + "   " + list[position].ernieDateStr
        holder.itemView.findViewById<TextView>(R.id.number).text = if (list[position].openNumber == null) "" else list[position].openNumber
    }


    fun setData(list: List<KaijiangEntity.ListBean>?) {
        // Keeps the caller's list object itself, not a copy, so later changes to that list show on
        // the next bind.
        this.list = list as MutableList<KaijiangEntity.ListBean>
        notifyDataSetChanged()
    }

    class KaijiangHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
