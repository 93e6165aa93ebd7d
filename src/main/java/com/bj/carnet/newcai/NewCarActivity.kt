/*
 * Main screen, where a bottom bar switches between three tab fragments, home, brand and news,
 * inside fl_container.
 */
package com.bj.carnet.newcai

import android.os.Build
import android.support.annotation.RequiresApi

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity

import kotlinx.android.synthetic.main.activity_new_car.*

class NewCarActivity : BaseActivity() {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun initView() {
        bottom_bar.setContainer(R.id.fl_container)
        // Each addItem gives the fragment class, the tab label and two icons; build completes the
        // bar.
        bottom_bar
            .addItem(CarHomeFragment::class.java, "首页", R.mipmap.homea, R.mipmap.home)
            .addItem(CarSelectFragment::class.java, "品牌", R.mipmap.ppa, R.mipmap.pp)
            .addItem(CarZiXunFragment::class.java, "资讯", R.mipmap.zxa, R.mipmap.zx)
            .build()
    }

    override fun layoutId(): Int = R.layout.activity_new_car
}
