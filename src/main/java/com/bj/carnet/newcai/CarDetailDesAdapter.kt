/*
 * Shows each configuration parameter as one item_car_des row, with the name in the name view and
 * the value in des. CarDetailActivity fills it with the first group's items.
 */
package com.bj.carnet.newcai

import android.widget.TextView
import com.bj.carnet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CarDetailDesAdapter: BaseQuickAdapter<CarDetailDes.ParamitemsBean,BaseViewHolder>(R.layout.item_car_des){
    override fun convert(helper: BaseViewHolder?, item: CarDetailDes.ParamitemsBean?) {
        val itemView = helper!!.itemView
        itemView.findViewById<TextView>(R.id.name).text=item!!.name
        itemView.findViewById<TextView>(R.id.des).text=item.value
    }
}
