/*
 * Hosts a bottom navigation bar with four tabs. Each tab links a fragment class to a label and to
 * a normal and a selected icon, and the bar shows the chosen fragment in fl_container.
 */
package com.bj.carnet.mv

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity
import com.bj.carnet.R
import com.bj.carnet.customerview.BottomBar

class WyMvActivity : AppCompatActivity() {
    /**
     * The annotation marks onCreate as needing API level 19 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The container id is passed before the tabs are chained, and build() ends the setup.
        findViewById<BottomBar>(R.id.bottom_bar).setContainer(R.id.fl_container)
        findViewById<BottomBar>(R.id.bottom_bar).addItem(MvMTaFragment::class.java,"清新",R.mipmap.qingxin,R.mipmap.qingxin_select)
            .addItem(MVMDmFragment::class.java,"明星",R.mipmap.mingxin,R.mipmap.mingxing_select)
            .addItem(MVQcFragment::class.java,"可爱",R.mipmap.keai,R.mipmap.keai_select)
            .addItem(MVMTuFragment::class.java,"写真",R.mipmap.xiezhen,R.mipmap.xiezhen_select).build()
    }
}
