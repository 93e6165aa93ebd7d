/*
 * Shows a league standings table in a RecyclerView, with a fixed title row at position 0 followed
 * by one row per entry. setData swaps in a new list and redraws every row. getItemCount and
 * onBindViewHolder share a one-row offset, so list item i is drawn at adapter position i + 1.
 * Title and data rows use the same layout and the same holder type.
 */
package com.bj.carnet.kaijiang

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bj.carnet.R

class YingChaoJicenAdapter : RecyclerView.Adapter<YingChaoJicenAdapter.JifenHolder>() {

    /**
     * Starts empty, so the adapter shows only the title row until setData is called.
     */
    var list: MutableList<JiFenEntity.DatasBean.LeagueBean> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JifenHolder {
        return JifenHolder(
            View.inflate(
                parent.context,
                R.layout.item_yingchangjifen,
                null
            )
        )
    }

    // One extra row for the header
    override fun getItemCount(): Int {
        return list.size + 1
    }

    override fun onBindViewHolder(holder: JifenHolder, position: Int) {
        if (position == 0) {
            // Header row with column titles
            holder.itemView.findViewById<TextView>(R.id.mingci).text = "名次"
            holder.itemView.findViewById<TextView>(R.id.team).text = "球队"
            holder.itemView.findViewById<TextView>(R.id.sai).text = "赛"
            holder.itemView.findViewById<TextView>(R.id.sheng).text = "胜"
            holder.itemView.findViewById<TextView>(R.id.ping).text = "平"
            holder.itemView.findViewById<TextView>(R.id.fu).text = "负"
            holder.itemView.findViewById<TextView>(R.id.jifen).text = "积分"
        } else {
            // Moves past the title row to the list index; for example, position 3 reads list[2].
            val bean = list[position - 1]
            // The rank is the row's position and not a value from the entry, so the order of the
            // list decides each team's rank.
            holder.itemView.findViewById<TextView>(R.id.mingci).text = position.toString()
            holder.itemView.findViewById<TextView>(R.id.team).text = bean.team_name
            holder.itemView.findViewById<TextView>(R.id.sai).text = bean.sai.toString()
            holder.itemView.findViewById<TextView>(R.id.sheng).text = bean.win.toString()
            holder.itemView.findViewById<TextView>(R.id.ping).text = bean.same.toString()
            holder.itemView.findViewById<TextView>(R.id.fu).text = bean.lost.toString()
            holder.itemView.findViewById<TextView>(R.id.jifen).text = bean.score.toString()
        }
    }

    fun setData(league: List<JiFenEntity.DatasBean.LeagueBean>?) {
        // The field now points to the given list itself, with no copy, so later changes made
        // through either reference act on the same list.
        list = league as MutableList<JiFenEntity.DatasBean.LeagueBean>
        notifyDataSetChanged()
    }

    class JifenHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
