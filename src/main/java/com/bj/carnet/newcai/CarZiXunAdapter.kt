/*
 * Binds one news item to each row of item_car_zixun: its title and update time go into text views,
 * and the first of its image paths, if any, is loaded with Glide into the row image.
 * BaseQuickAdapter calls convert for every row it binds, passing a holder that may be recycled
 * from an earlier row.
 */
package com.bj.carnet.newcai

import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bj.carnet.util.Constant
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CarZiXunAdapter:BaseQuickAdapter<CarZiXunEntity.DataBeanX.DataBean,BaseViewHolder>(R.layout.item_car_zixun){
    override fun convert(helper: BaseViewHolder?, item: CarZiXunEntity.DataBeanX.DataBean?) {
        helper!!.itemView.findViewById<TextView>(R.id.name).text=item!!.title
        helper.itemView.findViewById<TextView>(R.id.time).text=item.updated_at

        // A null list and an empty list both take the placeholder branch; when there are several
        // paths, only the first is shown.
        if (item.imgs!=null && item.imgs!!.isNotEmpty())
        {
            // Stored image paths are joined onto Constant.CarImageUrl to form the load URL.
            Glide.with(helper.itemView).load(Constant.CarImageUrl+item.imgs!![0]).into(helper.itemView.findViewById<ImageView>(R.id.iv))
        }
        else
        {
            // Setting the placeholder explicitly keeps a recycled row from still showing the
            // previous item's picture.
            helper.itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.no_banner)
        }
    }

}
