/*
 * Builds a two-tab bottom bar whose fragments go into fl_container. Each addItem gives the tab's
 * fragment class, title and two icons, and build() ends the chain.
 */
package com.bj.carnet.zhenren

import android.os.Build
import android.support.annotation.RequiresApi
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.customerview.BottomBar

class ZhenRenActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_zhen_ren
    }

    /**
     * initView is marked as needing API 19 (KitKat) or later.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun initView() {
        super.initView()
        findViewById<BottomBar>(R.id.bottom_bar).setContainer(R.id.fl_container)
        // Tabs appear in this order: 扑克, 麻将.
        findViewById<BottomBar>(R.id.bottom_bar)
                .addItem(ZhenRenHomeFragment::class.java, "扑克", R.mipmap.kaijiang_end, R.mipmap.kaijiang_before)
                .addItem(ZhenRenMovieFragment::class.java, "麻将", R.mipmap.zhchao_end, R.mipmap.zhchao_before)
                .build()
    }
}
