/*
 * Binds each posting into item_jianzhi by copying its title, salary, city, area and date into text
 * views.
 */
package com.bj.carnet.veltero

import android.widget.TextView
import com.bj.carnet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JianZhiAdapter : BaseQuickAdapter<JIanZhiEntity.DataBean.ListBean, BaseViewHolder>(R.layout.item_jianzhi) {
    override fun convert(helper: BaseViewHolder?, item: JIanZhiEntity.DataBean.ListBean?) {
        helper!!.itemView.findViewById<TextView>(R.id.name).text = item!!.title
        helper.itemView.findViewById<TextView>(R.id.price).text = item.salary
        helper.itemView.findViewById<TextView>(R.id.company_name).text = item.city
        // Joins city and area with a hyphen, so city "A" and area "B" show "A-B", and a null part
        // is written as the text null.
        helper.itemView.findViewById<TextView>(R.id.diqu).text = item.city + "-" + item.area
        helper.itemView.findViewById<TextView>(R.id.shijian).text = item.date
    }

}
