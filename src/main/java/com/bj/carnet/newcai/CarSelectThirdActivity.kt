/*
 * Shows a one-column list of cars matching a series, brand and model chosen on an earlier screen,
 * and opens a car's detail page when a row is tapped. initView attaches the shared adapter to the
 * RecyclerView. initData reads the three ids from the launching Intent and posts them to the
 * search endpoint, and the response callback pushes the parsed list into that same adapter.
 * initListener wires row taps and the back button.
 */
package com.bj.carnet.newcai

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CarSelectThirdActivity:BaseActivity() {

    /**
     * Created lazily and shared by initView, initListener and the network callback, so all three
     * act on the same adapter instance.
     */
    val adapter by lazy { CarHomeAdapter() }
    val gson by lazy { Gson() }

    override fun initData() {
        super.initData()
        var seriesid = intent.getStringExtra("seriesid")
        var brandid = intent.getStringExtra("brandid")
        var modelid = intent.getStringExtra("modelid")

        // The three extras are forwarded as POST form fields under the same key names they were
        // received with.
        var map = mutableMapOf<String,String>()
        map.put("seriesid",seriesid)
        map.put("brandid",brandid)
        map.put("modelid",modelid)
        HttpUtil.sendOkHttpPostRequest(map,"http://api.autos.example/api/search/car",object :Callback{
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                var entity = gson.fromJson(response.body()!!.string(),CarHomeEntity::class.java)
                // The body is parsed on the callback's thread, and only the adapter update is
                // posted to the main thread, where views may be changed.
                runOnUiThread {
                    // Only code 1 replaces the list; any other code leaves the current rows as
                    // they are.
                    if (entity.code==1)
                    {
                        adapter.setNewData(entity.data!!.data)
                    }
                }
            }

        })
    }

    override fun initView() {
        super.initView()
        // A GridLayoutManager with span count 1 lays the rows out as a single vertical column.
        findViewById<RecyclerView>(R.id.rc_car_select_third).layoutManager = GridLayoutManager(this,1)
        findViewById<RecyclerView>(R.id.rc_car_select_third).addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rc_car_select_third).adapter=adapter
    }

    override fun initListener() {
        // The id is sent as a String extra.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this@CarSelectThirdActivity,CarDetailActivity::class.java).putExtra("id",
                    adapter.data[position].id.toString()))
        }

        // The back icon closes this screen and returns to the previous one.
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_car_select_third
    }
}
