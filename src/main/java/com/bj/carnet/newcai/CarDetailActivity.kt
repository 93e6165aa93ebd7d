/*
 * Fetches one car's details by posting the intent's "id" extra to the detail endpoint. It then
 * fills a Banner with the car's images, a title built from the brand and model names, and a
 * one-column list of configuration parameters. initView attaches the lazily created adapter to the
 * list, and the response handler later replaces its data. The callback parses the JSON before
 * handing all view work to runOnUiThread, which does nothing once the activity is destroyed.
 * onFailure is empty, so a request that fails leaves the screen unfilled.
 */
package com.bj.carnet.newcai

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.Constant
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.happy.platform.product.GlideProductImageLoader
import com.youth.banner.Banner
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CarDetailActivity: BaseActivity() {

    /**
     * One Gson instance parses both the outer response and the nested basic_config string.
     */
    val gson by lazy {
        Gson()
    }

    val adapter by lazy {
        CarDetailDesAdapter()
    }

    /**
     * Reused for the banner and cleared before each fill, so a second response replaces the images
     * instead of adding to them.
     */
    var images=ArrayList<String>()

    override fun layoutId(): Int {
        return R.layout.activity_car_detail
    }

    override fun initData() {
        HttpUtil.sendOkHttpPostRequest(mapOf("id" to this.intent.getStringExtra("id")),"http://api.example/api/index/car/detail",object :
            Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // An error status leaves the screen as it was.
                if (!response.isSuccessful) { response.close(); return }
                // The body is read once as a string and parsed into CarDetailEntity.
                val result=gson.fromJson(response.body()!!.string(),CarDetailEntity::class.java)
                runOnUiThread{
                    if (isDestroyed) return@runOnUiThread
                    findViewById<Banner>(R.id.banner).setImageLoader(GlideProductImageLoader())
                    images.clear()
                    // Each image name gets the CarImageUrl prefix; if imgs is null, the banner is
                    // given an empty list.
                    result.imgs?.iterator()?.forEach {
                        images.add(Constant.CarImageUrl+it)
                    }
                    findViewById<Banner>(R.id.banner).setImages(images)
                    findViewById<Banner>(R.id.banner).start()
                    // Brand and model names are joined with no separator, so "X" and "Y" become
                    // "XY".
                    findViewById<TextView>(R.id.name).text=result.brand_name+result.models_name
                    // basic_config holds JSON text, so it is parsed a second time; the TypeToken
                    // keeps the list's element type, CarDetailDes.
                    val info: ArrayList<CarDetailDes>? =gson.fromJson(result.basic_config,object : TypeToken<ArrayList<CarDetailDes>>(){}.type)
                    // Only the first group's items are listed, and an empty or missing array
                    // leaves the heading and the list unchanged.
                    if (info != null && info.size>0){
                        findViewById<TextView>(R.id.peizhi).text="详细配置信息"
                        adapter.setNewData(info[0].paramitems)
                    }
                }
            }

        })

    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    override fun initView() {
        super.initView()
        // A span count of 1 lays the parameter rows out as a single column.
        findViewById<RecyclerView>(R.id.rc_des).layoutManager= GridLayoutManager(this,1)
        findViewById<RecyclerView>(R.id.rc_des).addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rc_des).adapter=adapter
    }

}
