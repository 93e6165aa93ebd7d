/*
 * Binds each news list entry to an item_veltero row, showing its title, abstract text, a
 * year-month-day publish date and an optional large image. BaseQuickAdapter calls convert once per
 * row with that row's DataBean, and the row's views are looked up by id on every call.
 */
package com.veltero.wangzhuanginfo.newwangzhuan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date

class VelteRoAdapter : BaseQuickAdapter<VelteRoEntity.DataBean, BaseViewHolder>(R.layout.item_veltero) {
    /**
     * One formatter is shared by every convert call. It keeps only year, month and day, so two
     * items published on the same day show the same text.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")


    override fun convert(helper: BaseViewHolder?, item: VelteRoEntity.DataBean?) {
        helper!!.itemView.run {
            findViewById<TextView>(R.id.title).text = item!!.title
            findViewById<TextView>(R.id.content).text = item.abstractX
            // publish_time is in seconds; append "000" to get milliseconds. Without one no date shows.
            findViewById<TextView>(R.id.date).text = item.publish_time?.let { simpleDateFormat.format(Date("${it}000".toLong())) }
            // Visibility is set in both branches because rows are recycled, and a row hidden for
            // one item must be shown again for the next.
            if (item.large_image_url.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.tu).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.tu).visibility = View.VISIBLE

                // Glide is bound to the item view and loads the URL into the same ImageView.
                Glide.with(this).load(item.large_image_url).into(findViewById<ImageView>(R.id.tu))
            }
        }
    }


}
