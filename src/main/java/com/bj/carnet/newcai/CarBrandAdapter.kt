/*
 * Binds each car brand entry to an item_car_brand row, putting the name in the name view and
 * loading the icon URL into iv.
 */
package com.bj.carnet.newcai

import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bj.carnet.util.Constant
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CarBrandAdapter: BaseQuickAdapter<CarBrandEntity.DataBean.ListBean, BaseViewHolder>(R.layout.item_car_brand){
    override fun convert(helper: BaseViewHolder?, item: CarBrandEntity.DataBean.ListBean?) {
        val itemView = helper!!.itemView
        itemView.findViewById<TextView>(R.id.name).text=item!!.name
        // The image URL is Constant.CarImageUrl with the entry's icon string appended.
        Glide.with(helper.itemView).load(Constant.CarImageUrl+item.icon).into(itemView.findViewById<ImageView>(R.id.iv))
    }


}
