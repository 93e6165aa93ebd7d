/*
 * Shows one news entry, with a banner of its images and its text content, fetched by the id passed
 * in the launching Intent. initView gives the banner a Glide-based loader, and initData posts the
 * id to the detail endpoint. The response callback then fills the images list and the content view
 * on the main thread. The images list is the state shared between that callback and the banner.
 */
package com.bj.carnet.newcai

import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.Constant
import com.google.gson.Gson
import com.happy.platform.product.GlideProductImageLoader
import com.youth.banner.Banner
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * 咨询详情
 */
class CarZiXunDetailActivity:BaseActivity() {

    val gson by lazy { Gson() }
    /**
     * Full image URLs for the banner, rebuilt from scratch on each successful response.
     */
    var images = ArrayList<String>()


    override fun initData() {
        super.initData()
        var map = mutableMapOf<String,String>()
        map.put("id",intent.getStringExtra("id"))

        HttpUtil.sendOkHttpPostRequest(map,"http://api.autos.example/api/forum/detail",object :Callback{
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                val entity = gson.fromJson(response.body()!!.string(),CarZixunDetailEntity::class.java)
                runOnUiThread {
                    // The response can arrive after the user has left the screen, so view work
                    // stops once the activity is destroyed.
                    if (isDestroyed) return@runOnUiThread
                    if (entity.code==1)
                    {
                        // Clearing first keeps a repeated response from appending duplicate
                        // slides.
                        images.clear()
                        // A null imgs list leaves images empty.
                        entity.data!!.imgs?.forEach {
                            images.add(Constant.CarImageUrl+it)
                        }
                        findViewById<Banner>(R.id.zixun_banner).setImages(images)
                        // start is called after setImages so the banner builds its pages from the
                        // new list.
                        findViewById<Banner>(R.id.zixun_banner).start()
                        findViewById<TextView>(R.id.content).text = entity.data!!.contents

                    }
                }
            }

        })
    }

    override fun initView() {
        super.initView()
        // The banner uses this loader to turn each URL in images into a displayed picture.
        findViewById<Banner>(R.id.zixun_banner).setImageLoader(GlideProductImageLoader())
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_car_zi_xun_detail
    }
}
