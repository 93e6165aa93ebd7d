/*
 * Binds each car model row of item_select_car by putting only the model's name into its name
 * TextView.
 */
package com.bj.carnet.newcai

import android.widget.TextView

import com.bj.carnet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CarSelectSecondAdapter :
    BaseQuickAdapter<CarSelectSecondEntity.DataBean.ModelsBean, BaseViewHolder>(R.layout.item_select_car) {
    override fun convert(helper: BaseViewHolder?, item: CarSelectSecondEntity.DataBean.ModelsBean?) {
        helper!!.itemView.findViewById<TextView>(R.id.name).text = item!!.name
    }
}
