/*
 * Binds lottery entries to RecyclerView rows inflated from item_kai, showing each entry's
 * lottery_name, its remarks after a draw-time label, and an icon loaded through Glide. Callers
 * assign data; the icon is taken from the fixed pic array at the same position, not from the
 * entry, so row order must follow that array.
 */
package com.bj.carnet.three.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.bj.carnet.R
import com.bj.carnet.three.entity.KaiOneEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_kai.view.*

class KaiOneAdapter : RecyclerView.Adapter<KaiOneAdapter.KaiOneHolder>() {
 // Null until the first onCreateViewHolder call; binding then reuses it for Glide.
 var context: Context ?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaiOneHolder {
        context = parent.context
        val inflate = View.inflate(context, R.layout.item_kai, null)
        return KaiOneHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: KaiOneHolder, position: Int) {
        // The no_banner drawable shows while loading, on load failure and when the model is null.
        val requestOptions = RequestOptions()
        requestOptions.centerCrop().placeholder(R.drawable.no_banner).error(R.drawable.no_banner)
                .fallback(R.drawable.no_banner)
        holder.itemView.apply {
            // pic holds seven drawables, so data must stay within seven rows; position 7 would
            // fail here.
            Glide.with(context).load(pic[position]).apply(requestOptions).into(icon)
            name1.text = data[position].lottery_name
            time.text = "开奖时间"+data[position].remarks
        }
    }

    // Assigning a new list does not notify the adapter by itself.
    var data: List<KaiOneEntity.ResultBean> = ArrayList()
    private val pic = intArrayOf(
        R.drawable.shuangseqiu,
        R.drawable.daletou,
        R.drawable.qilecai,
        R.drawable.fucai3d,
        R.drawable.qixingcai,
        R.drawable.pailie3,
        R.drawable.pailie5
    )

    inner class KaiOneHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
