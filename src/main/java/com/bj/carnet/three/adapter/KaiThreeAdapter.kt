/*
 * Lists one lottery's past draws in item_kai_two rows: result numbers, draw date, sale amount and
 * pool amount, each with a fixed label. The caller passes a lottery code to setKey and assigns
 * data; every row then shows the same icon chosen from that code. If binding starts before setKey,
 * lotteryId is null and no icon is set.
 */
package com.bj.carnet.three.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.bj.carnet.R
import com.bj.carnet.three.entity.KaiThreeEntity
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_kai_two.view.*

class KaiThreeAdapter : RecyclerView.Adapter<KaiThreeAdapter.KaiThreeHolder>() {
    var context: Context?=null
   // Lottery code such as "ssq" or "plw"; set only through setKey and read on every bind.
   var lotteryId:String ?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaiThreeHolder {
        context = parent.context
        val inflate = View.inflate(context, R.layout.item_kai_two, null)
        return KaiThreeHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: KaiThreeHolder, position: Int) {
        val requestOptions = RequestOptions()
        requestOptions.centerCrop().placeholder(R.drawable.no_banner).error(R.drawable.no_banner)
                .fallback(R.drawable.no_banner)
        holder.itemView.apply {

            name1.text = data[position].lottery_res
            num1.text = "开奖日期"+data[position].lottery_date
            // lottery_sale_amount is shown under the 中奖金额 label and followed by 元.
            time1.text = "中奖金额:"+data[position].lottery_sale_amount+"元"
            reason1.text = "奖池金额:"+data[position].lottery_pool_amount+"元"
            // A null or unlisted code matches no branch, so iv keeps its layout image or whatever
            // a recycled row left there.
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

    // Draw list for the code given to setKey; replacing it needs a notify call from the caller.
    var data: List<KaiThreeEntity.ResultBean.LotteryResListBean> = ArrayList()

    // Call before binding rows; changing the key later does not redraw rows already shown.
    fun setKey(key:String) {
        lotteryId = key
    }

    inner class KaiThreeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
