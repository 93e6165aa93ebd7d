/*
 * Main screen: a bottom bar in activity_main switches the fl_container area between three
 * fragments, for the high-definition, category and video sections, each with a normal and a
 * selected icon.
 */
package com.bj.carnet.mv

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity
import com.bj.carnet.R
import kotlinx.android.synthetic.main.activity_main.*

class CaituActivity : AppCompatActivity() {
    // @RequiresApi only marks the method for lint; it adds no check at run time.
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The container is set before any item is added, and build() ends the chain.
        bottom_bar.setContainer(R.id.fl_container)
        // 添加第一个 item
        bottom_bar.addItem(
            GaoQingFragment::class.java
            , "高清"
            , R.mipmap.qingxin
            , R.mipmap.qingxin_select
        )
            // 添加第二个 item
            .addItem(
                CaiTuTypeFragment::class.java
                , "类别"
                , R.mipmap.keai
                , R.mipmap.keai_select
            )
            // 添加第三个 item
            .addItem(
                CaiTuVideoFragment::class.java
                , "视频"
                , R.mipmap.xiezhen
                , R.mipmap.xiezhen_select
            )
            // 不要忘记最后一定要调用 build() 方法
            .build()
    }
}
