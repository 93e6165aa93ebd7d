/*
 * Shows one round of matches in a RecyclerView, one row per entry with no header, so the adapter
 * position equals the list index. setData swaps in a new list and redraws all rows. Each bind
 * fills the match date, the host and guest names, three text values from win, same and lost, and a
 * joined score.
 */
package com.bj.carnet.kaijiang

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bj.carnet.R

class YingChaoSaichengAdapter : RecyclerView.Adapter<YingChaoSaichengAdapter.SaichengHolder>() {

    var list: MutableList<SaichengEntity.LunBean> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaichengHolder {
        return SaichengHolder(
            View.inflate(
                parent.context,
                R.layout.item_yingchangsaicheng,
                null
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SaichengHolder, position: Int) {
        // No offset is needed because there is no title row; getItemCount returns exactly the list
        // size.
        val bean = list[position]
        holder.itemView.findViewById<TextView>(R.id.time).text = bean.match_date
        holder.itemView.findViewById<TextView>(R.id.team1).text = bean.host_name
        holder.itemView.findViewById<TextView>(R.id.team2).text = bean.guest_name
        holder.itemView.findViewById<TextView>(R.id.tv1).text = bean.win
        holder.itemView.findViewById<TextView>(R.id.tv2).text = bean.same
        holder.itemView.findViewById<TextView>(R.id.tv3).text = bean.lost
        // The score string joins host goals, a dash, then guest goals; for example, 2 and 1 give
        // "2-1".
        holder.itemView.findViewById<TextView>(R.id.score).text =
            "${bean.host_goal}-${bean.guest_goal}"
    }

    fun setData(league: List<SaichengEntity.LunBean>?) {
        // The adapter keeps the caller's list object itself, with no copy.
        list = league as MutableList<SaichengEntity.LunBean>
        notifyDataSetChanged()
    }

    class SaichengHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
