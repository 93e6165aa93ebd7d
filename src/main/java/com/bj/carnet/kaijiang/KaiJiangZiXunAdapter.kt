/*
 * Binds each KaiZiXunEntity.DataBean to an item_kai_zixun row by writing its title and time into
 * two TextViews; BaseQuickAdapter calls convert for each item it binds.
 */
package com.bj.carnet.kaijiang

import android.widget.TextView
import com.bj.carnet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class KaiJiangZiXunAdapter : BaseQuickAdapter<KaiZiXunEntity.DataBean, BaseViewHolder>(R.layout.item_kai_zixun) {
    override fun convert(helper: BaseViewHolder?, item: KaiZiXunEntity.DataBean?) {
        val itemView = helper!!.itemView
        itemView.findViewById<TextView>(R.id.title).text = item!!.title
        itemView.findViewById<TextView>(R.id.time).text = item.time
    }
}
