/*
 * Fetches the detail of one wallpaper category over HTTP and shows its cover image. The category
 * id comes from the "id" intent extra and is appended to the request path. The response is parsed
 * on OkHttp's callback thread, and only the Glide load is posted to the UI thread, since Glide's
 * into must run on the main thread.
 */
package com.bj.carnet.ui.activity

import android.widget.ImageView
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.entity.AdeskTypeDetailEntity
import com.bj.carnet.net.HttpUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

class AdeskTypeDetailActivity:BaseActivity() {

    val gson: Gson by lazy { Gson() }

    override fun initView() {

    }

    override fun initListener() {
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://service.picasso.adesk.com/v1/vertical/category/${intent.getStringExtra("id")}", object : okhttp3.Callback {
            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so string() is called a single time and the Gson
                // parse happens here, off the main thread.
                val entity = gson.fromJson(response.body()!!.string(), AdeskTypeDetailEntity::class.java)
                runOnUiThread {
                    // Any missing level of res, category or cover throws here on the UI thread.
                    Glide.with(this@AdeskTypeDetailActivity).load(entity.res!!.category!!.cover).into(findViewById<ImageView>(R.id.iv_adesk_detail))
                }
            }

            override fun onFailure(call: Call, e: IOException) {
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_adesk_detail
    }
}
