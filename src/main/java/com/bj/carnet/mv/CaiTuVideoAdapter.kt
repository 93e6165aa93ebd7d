/*
 * Binds each Pair to an item_video row. Glide loads the Int, so it acts as a drawable resource id,
 * into the ImageView, and the String becomes the TextView's text.
 */
package com.bj.carnet.mv

import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CaiTuVideoAdapter : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.item_video) {
    override fun convert(helper: BaseViewHolder?, item: Pair<Int, String>?) {
        helper!!.itemView.apply {
            Glide.with(helper.itemView).load(item!!.first).into(findViewById<ImageView>(R.id.iv_gaoqing))
            findViewById<TextView>(R.id.tv_gaoqing).text = item.second
        }
    }
}
