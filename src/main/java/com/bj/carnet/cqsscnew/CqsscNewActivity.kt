/*
 * Hosts four fragments behind a bottom bar. After the layout is inflated, it gives the bar the
 * fl_container view id, registers each fragment class with a tab label and two mipmap icons
 * through chained addItem calls, and finishes with build().
 */
package com.bj.carnet.cqsscnew

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity

import com.bj.carnet.R
import com.veltero.wangzhuanginfo.newwangzhuan.BaGuaFragment
import com.veltero.wangzhuanginfo.newwangzhuan.JianZhiFragment
import com.veltero.wangzhuanginfo.newwangzhuan.VelteroFragment
import com.veltero.wangzhuanginfo.newwangzhuan.ZhiChangFragment
import kotlinx.android.synthetic.main.activity_cqssc_new.*

class CqsscNewActivity : AppCompatActivity() {

    // This only marks onCreate for lint as needing API 19 (KITKAT); nothing here checks the
    // version at runtime.
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because bottom_bar is looked up in the inflated view;
        // before this it is null and the call throws.
        setContentView(R.layout.activity_cqssc_new)
        // The container id is set before any item is added or built.
        bottom_bar.setContainer(R.id.fl_container)
        bottom_bar.addItem(VelteroFragment::class.java,"网赚",R.mipmap.jianzhi_before,R.mipmap.jianzhi_end)
                .addItem(ZhiChangFragment::class.java,"职场",R.mipmap.xiaoshou_before,R.mipmap.xiaoshou_end)
                .addItem(JianZhiFragment::class.java,"兼职",R.mipmap.shixi_before,R.mipmap.shixi_end)
                .addItem(BaGuaFragment::class.java,"八卦",R.mipmap.paidan_before,R.mipmap.paidan_end).build()
    }
}
