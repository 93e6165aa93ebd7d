/*
 * Hosts four fragments behind a BottomBar. The bar's container is set before build because build
 * selects the first tab right away and adds its fragment to that container.
 */
package com.bj.carnet.openapi

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity

import com.bj.carnet.R
import com.bj.carnet.customerview.BottomBar
import com.bj.carnet.ui.fragment.AdeskFragment
import com.bj.carnet.ui.fragment.AdeskTypeFragment
import com.bj.carnet.ui.fragment.MovieFragment
import com.bj.carnet.ui.fragment.ThirdFragment

/**
 * Four tabs over the open-API screens: wallpapers, wallpaper categories, films and history.
 */
class OpenApiActivity : AppCompatActivity() {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<BottomBar>(R.id.bottom_bar).setContainer(R.id.fl_container)
        // The call order fixes the tab order and each tag's index; the first item, AdeskFragment,
        // is shown on start. This activity is a FragmentActivity, as the bar's cast requires.
        findViewById<BottomBar>(R.id.bottom_bar)
            .addItem(AdeskFragment::class.java, "壁纸", R.mipmap.picture_before, R.mipmap.picture_after)
            .addItem(AdeskTypeFragment::class.java, "分类", R.mipmap.news_before, R.mipmap.news_after)
            .addItem(MovieFragment::class.java, "电影", R.mipmap.joker_before, R.mipmap.joker_after)
            .addItem(ThirdFragment::class.java, "历史", R.mipmap.history_before, R.mipmap.history_after)
            .build()
    }

}
