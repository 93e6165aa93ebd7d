/*
 * Sets the main layout and fills the bottom bar with four tabs: today, news, pictures and jokes.
 * Each tab has a fragment class, a label and two icon resources. The container id is set first,
 * then the entries are chained and build closes the chain.
 */
package com.bj.carnet.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity

import com.bj.carnet.R
import com.bj.carnet.customerview.BottomBar
import com.bj.carnet.ui.fragment.FourFragment
import com.bj.carnet.ui.fragment.HomeFragment
import com.bj.carnet.ui.fragment.PicFragment
import com.bj.carnet.ui.fragment.SecondFragment

class MainActivity : AppCompatActivity(){


    /**
     * Tells lint that onCreate needs API level 19; the annotation itself does not stop the method
     * from running on older devices.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        (findViewById(R.id.bottom_bar) as BottomBar).setContainer(R.id.fl_container)
        (findViewById(R.id.bottom_bar) as BottomBar)
            .addItem(FourFragment::class.java,"今天",R.mipmap.history_before,R.mipmap.history_after)
            .addItem(HomeFragment::class.java,"新闻",R.mipmap.news_before,R.mipmap.news_after)
            .addItem(PicFragment::class.java,"图片",R.mipmap.picture_before,R.mipmap.picture_after)
            .addItem(SecondFragment::class.java,"笑话",R.mipmap.joker_before,R.mipmap.joker_after)
            .build()
    }

}
