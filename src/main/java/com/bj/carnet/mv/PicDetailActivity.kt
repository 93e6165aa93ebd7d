/*
 * Shows one image whose location comes in the "path" intent extra, loaded by Glide into the iv
 * view, with three buttons: back closes the screen, download saves the image to the gallery, and
 * settings makes it the wallpaper. initData stores path, and both the download and settings
 * handlers read it. Each of those handlers decodes the bitmap through
 * BitmapFileSetting.getBitMBitmap on a new thread, then switches to the UI thread to save or apply
 * it.
 */
package com.bj.carnet.mv

import android.app.WallpaperManager
import android.view.View
import android.widget.ImageView
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.util.BitmapFileSetting
import com.bj.carnet.util.SavePic
import com.bj.carnet.util.ToastUtils
import com.bumptech.glide.Glide

class PicDetailActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_pic_detail
    }

    var path:String?=null

    override fun initData() {
        path=this.intent.getStringExtra("path")
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.iv))
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<ImageView>(R.id.download).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Thread(Runnable {
                    // The decode runs on this worker thread, and only the save is posted back to
                    // the UI thread.
                    val bitmap = BitmapFileSetting.getBitMBitmap(path!!)
                    runOnUiThread{
                        // The name is "mn" plus the current epoch milliseconds, so saves made in
                        // different milliseconds get different names.
                        SavePic.saveBmp2Gallery(bitmap, "mn" + System.currentTimeMillis(), this@PicDetailActivity)
                    }
                }).start()
            }
        })
        findViewById<ImageView>(R.id.settings).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Thread(Runnable {
                    val bitmap = BitmapFileSetting.getBitMBitmap(path!!)
                    // The WallpaperManager is looked up on the worker thread, but setBitmap below
                    // runs on the UI thread.
                    val wm = WallpaperManager.getInstance(this@PicDetailActivity)
                    runOnUiThread{
                        // Any exception from setBitmap shows the failure toast instead of
                        // propagating.
                        try {
                            wm.setBitmap(bitmap)
                            ToastUtils.showToastGravityCenter("壁纸设置成功")
                        }catch (e:Exception){
                            ToastUtils.showToastGravityCenter("壁纸设置失败")
                        }
                    }
                }).start()
            }
        })
    }


}
