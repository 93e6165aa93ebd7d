/*
 * Binds each car series to an item_select_car row by setting its name text; CarSelectActivity
 * supplies the series data.
 */
package com.bj.carnet.newcai

import com.bj.carnet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.item_select_car.view.*

class CarSelectAdapter :
    BaseQuickAdapter<CarSelectEntity.DataBean.SeriesBean, BaseViewHolder>(R.layout.item_select_car) {

    override fun convert(holder: BaseViewHolder?, item: CarSelectEntity.DataBean.SeriesBean?) {
             holder!!.itemView.name.text = item!!.name
    }
}
