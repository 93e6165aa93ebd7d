/*
 * Fills each item_list_pic row by loading the entry's thumb URL into pic_item with Glide.
 */
package com.bj.carnet.mv

import com.bj.carnet.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.item_list_pic.view.*

class CaiTuTypeAdapter : BaseQuickAdapter<CaiTuTypeEntity.ResBean.VerticalBean, BaseViewHolder>(R.layout.item_list_pic) {
    override fun convert(helper: BaseViewHolder?, item: CaiTuTypeEntity.ResBean.VerticalBean?) {
        // Both helper and item must be non-null; "!!" throws otherwise.
        Glide.with(helper!!.itemView).load(item!!.thumb).into(helper.itemView.pic_item)
    }
}
