/*
 * Hosts four tab fragments in a bottom bar that swaps them into fl_container.
 */
package com.veltero.wangzhuanginfo.newwangzhuan

import android.os.Build
import android.support.annotation.RequiresApi
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import kotlinx.android.synthetic.main.activity_zhen_ren.*

class NewVelteRoActivity:BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_zhen_ren
    }

    // The annotation limits this to API 19 or newer. The container is set first, and build() runs
    // only after all four items are added.
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun initView() {
        super.initView()
        bottom_bar.setContainer(R.id.fl_container)
        // Each item supplies a fragment class, a title and two mipmap icons.
        bottom_bar
            .addItem(VelteroFragment::class.java,"网赚",R.mipmap.jianzhi_before,R.mipmap.jianzhi_end)
            .addItem(ZhiChangFragment::class.java,"职场",R.mipmap.xiaoshou_before,R.mipmap.xiaoshou_end)
            .addItem(JianZhiFragment::class.java,"兼职",R.mipmap.shixi_before,R.mipmap.shixi_end)
            .addItem(BaGuaFragment::class.java,"八卦",R.mipmap.paidan_before,R.mipmap.paidan_end)
            .build()
    }
}
