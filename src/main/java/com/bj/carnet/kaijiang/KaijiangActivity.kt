/*
 * Hosts four tab fragments behind a custom BottomBar that shows them in the fl_container view,
 * with activity_zhen_ren as the layout. initView calls super first, then points the bar at its
 * container. After that it adds the items and calls build, so the container is already set when
 * the tabs are built.
 */
package com.bj.carnet.kaijiang

import android.os.Build
import android.support.annotation.RequiresApi
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.customerview.BottomBar
import com.bj.carnet.three.fragment.KaiFragment

class KaijiangActivity : BaseActivity() {
    /**
     * Marks initView as needing API level 19 (KitKat) or higher.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun initView() {
        super.initView()
        findViewById<BottomBar>(R.id.bottom_bar).setContainer(R.id.fl_container)
        // Tabs appear in this order: 开奖, 英超, 竞彩, 资讯. Each item takes a fragment class, a label and two
        // icons.
        findViewById<BottomBar>(R.id.bottom_bar)
                .addItem(KaiJiangFragment::class.java, "开奖", R.mipmap.kaijiang_end, R.mipmap.kaijiang_before)
                .addItem(YingChaoFragment::class.java, "英超", R.mipmap.zhchao_end, R.mipmap.zhchao_before)
                .addItem(KaiFragment::class.java, "竞彩", R.mipmap.caipiao_end, R.mipmap.caipiao_brfore)
                .addItem(KaiZiXunFragment::class.java, "资讯", R.mipmap.zxa, R.mipmap.zx)
                .build()
    }

    override fun layoutId(): Int {
        return R.layout.activity_zhen_ren
    }

}
