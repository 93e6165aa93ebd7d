package com.bj.carnet.newcai

import android.widget.ImageView
import android.widget.TextView

import com.bj.carnet.R
import com.bj.carnet.util.Constant
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CarHomeAdapter : BaseQuickAdapter<CarHomeEntity.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_new_car) {
    override fun convert(helper: BaseViewHolder?, item: CarHomeEntity.DataBeanX.DataBean?) {
        // convert expects a non-null helper and item, because both are force-unwrapped and a null
        // throws NullPointerException.
        val view = helper!!.itemView
        val iv = view.findViewById<ImageView>(R.id.iv)
        // Show the first car image, or a placeholder when there is none
        item!!.imgs?.takeIf { it.isNotEmpty() }?.let {
            // Only the first entry is used. It is a path appended to Constant.CarImageUrl.
            Glide.with(helper.itemView).load(Constant.CarImageUrl + it[0]).into(iv)
        } ?: run {
            iv.setImageResource(R.drawable.no_banner)
        }
        val name = view.findViewById<TextView>(R.id.name)
        name.text = item.name

        val zhidaojia = view.findViewById<TextView>(R.id.zhidaojia)
        // Prices are shown as raw Ints after the label with no formatting, so 150000 shows as
        // "指导价:150000".
        zhidaojia.text = "指导价:" + item.price_guide

        val daoshoujia = view.findViewById<TextView>(R.id.daoshoujia)
        daoshoujia.text = "到手价:" + item.price_hand
    }
}
