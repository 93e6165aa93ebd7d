/*
 * Builds a screen whose bottom bar switches between four list fragments inside a shared container.
 */
package com.bj.carnet.veltero

import android.os.Build
import android.support.annotation.RequiresApi

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.customerview.BottomBar

class VelteRoActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_zhen_ren
    /**
     * Lint then flags calls to initView below API 19.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun initView() {
        super.initView()
        // The container is set before any tabs are registered.
        findViewById<BottomBar>(R.id.bottom_bar).setContainer(R.id.fl_container)
        // Each addItem takes a fragment class, a label and two icon resources; build() runs once,
        // after all four tabs are added.
        findViewById<BottomBar>(R.id.bottom_bar)
            .addItem(JIanZhiFragment::class.java, "兼职", R.mipmap.jianzhi_before, R.mipmap.jianzhi_end)
            .addItem(XiaoShouFragment::class.java, "销售", R.mipmap.xiaoshou_before, R.mipmap.xiaoshou_end)
            .addItem(ShiXiFragment::class.java, "实习", R.mipmap.shixi_before, R.mipmap.shixi_end)
            .addItem(PaiDanFragment::class.java, "派单", R.mipmap.paidan_before, R.mipmap.paidan_end).build()

    }

}
