/*
 * Binds each GaoQingEntity CategoryBean to an item_gaoqing row: name into the text view, and cover
 * loaded by Glide into the image view.
 */
package com.bj.carnet.mv

import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GaoQingAdapter :
    BaseQuickAdapter<GaoQingEntity.ResBean.CategoryBean, BaseViewHolder>(R.layout.item_gaoqing) {
    /**
     * Forces helper and item non-null, so a null item throws.
     */
    override fun convert(helper: BaseViewHolder?, item: GaoQingEntity.ResBean.CategoryBean?) {
        var view = helper!!.itemView
        view.findViewById<TextView>(R.id.tv_gaoqing).text = item!!.name

        Glide.with(helper.itemView)
            .load(item.cover)
            .into(view.findViewById<ImageView>(R.id.iv_gaoqing))
    }


}
