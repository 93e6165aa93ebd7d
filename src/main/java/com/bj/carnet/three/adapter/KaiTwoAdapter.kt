/*
 * Lists the prize tiers of one lottery in item_kai_two rows, with each tier's name, its winner
 * count followed by 名, its amount in 元, and its winning condition. The caller picks the lottery
 * through setKey, and each row shows the icon mapped from that code. data is a MutableList, so
 * callers can fill the adapter's own list in place and then notify it.
 */
package com.bj.carnet.three.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.bj.carnet.R
import com.bj.carnet.three.entity.KaiTwoEntity
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_kai_two.view.*

class KaiTwoAdapter : RecyclerView.Adapter<KaiTwoAdapter.KaiTwoHolder>() {
    var context: Context?=null
   var lotteryId:String ?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaiTwoHolder {
        context = parent.context
        val inflate = View.inflate(context, R.layout.item_kai_two, null)
        return KaiTwoHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: KaiTwoHolder, position: Int) {
        val requestOptions = RequestOptions()
        requestOptions.centerCrop().placeholder(R.drawable.no_banner).error(R.drawable.no_banner)
                .fallback(R.drawable.no_banner)
        holder.itemView.apply {

            name1.text = data[position].prize_name
            // prize_num is joined to the 名 suffix, so a count of 5 reads 5名.
            num1.text = data[position].prize_num+"名"
            time1.text = "中奖金额:"+data[position].prize_amount+"元"
            reason1.text = "中奖条件:"+data[position].prize_require
            // The mapping from code to icon is the same as KaiThreeAdapter's; an unknown code
            // leaves iv unchanged.
            when (lotteryId) {
                "ssq" -> iv.setImageResource(R.drawable.shuangseqiu)
                "dlt" -> iv.setImageResource(R.drawable.daletou)
                "qlc" -> iv.setImageResource(R.drawable.qilecai)
                "fcsd" -> iv.setImageResource(R.drawable.fucai3d)
                "qxc" -> iv.setImageResource(R.drawable.qixingcai)
                "pls" -> iv.setImageResource(R.drawable.pailie3)
                "plw" -> iv.setImageResource(R.drawable.pailie5)
            }
        }
    }

    // Rows are read by position on each bind, so edits must be followed by a notify call.
    var data: MutableList<KaiTwoEntity.ResultBean.LotteryPrizeBean> = ArrayList()

    // Takes effect for rows bound afterwards.
    fun setKey(key:String) {
        lotteryId = key
    }

    inner class KaiTwoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
