/*
 * Binds each ListBean to an item_video_type row: Glide loads videoCover into the image view and
 * videoName goes into the text view.
 */
package com.bj.carnet.mv

import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CaiTuVideoTypeAdapter :
    BaseQuickAdapter<CaiTuVideoEntity.DataBean.ListBean, BaseViewHolder>(R.layout.item_video_type) {
    /**
     * helper and item are forced non-null with !!, so a null row would throw here.
     */
    override fun convert(helper: BaseViewHolder?, item: CaiTuVideoEntity.DataBean.ListBean?) {
        var view = helper!!.itemView
        Glide.with(helper.itemView)
            .load(item!!.videoCover)
            .into(view.findViewById<ImageView>(R.id.iv_gaoqing))

        view.findViewById<TextView>(R.id.tv_gaoqing).text = item.videoName
    }


}
