/*
 * Shows an auto-playing image banner built from five bundled mipmaps, plus four text views that
 * each open a different activity. onCreate sets the content view before anything else, because the
 * synthetic view accessors look their views up in that layout. On Lollipop and newer the layout is
 * drawn behind a transparent status bar. The banner is fully configured before start(), which
 * begins playback with those settings.
 */
package com.bj.carnet.mv

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.bj.carnet.GlideImageLoader
import com.bj.carnet.R
import com.youth.banner.Transformer
import kotlinx.android.synthetic.main.activity_mv.*

class MVActivity : AppCompatActivity() {
    var bannerdata= arrayListOf(R.mipmap.mv1,R.mipmap.mv2,R.mipmap.mv3,R.mipmap.mv4,R.mipmap.mv5)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mv)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE
            // keeps the insets fixed; with the transparent colour set below, the top of the layout
            // shows through the bar.
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        mv_banner.setBannerStyle(1)
        mv_banner.setImageLoader(GlideImageLoader())
        mv_banner.setBannerAnimation(Transformer.DepthPage)
        mv_banner.isAutoPlay(true)
        // Each image stays for 1500 ms before the depth-page transition moves to the next.
        mv_banner.setDelayTime(1500)
        mv_banner.setImages(bannerdata)
        mv_banner.setIndicatorGravity(6)
        //开始启动
        mv_banner.start()
        tv1.setOnClickListener {
            startActivity(Intent(this,MVMTActivity::class.java))
        }
        tv2.setOnClickListener {
            startActivity(Intent(this,MVMDmctivity::class.java))
        }
        tv3.setOnClickListener {
            startActivity(Intent(this,MVQcActivity::class.java))
        }
        tv4.setOnClickListener {
            startActivity(Intent(this,MVMTuActivity::class.java))
        }
    }
}
