/*
 * Lists the car models of the series named by the "seriesid" extra and forwards a tapped model to
 * CarSelectThirdActivity. initData posts seriesid, keeps the parsed reply in data and fills the
 * adapter on the UI thread. The click listener reads seriesid and brandid from that stored reply,
 * not from the intent. It also sends the tapped model's modelid as a string.
 */
package com.bj.carnet.newcai

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_car_select_second.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException

class CarSelectSecondActivity : BaseActivity() {

    val adapter: CarSelectSecondAdapter by lazy { CarSelectSecondAdapter() }
    val gson: Gson by lazy { Gson() }
    /**
     * Written on OkHttp's callback thread and read later by the click listener.
     */
    var data: CarSelectSecondEntity? = null

    override fun layoutId(): Int = R.layout.activity_car_select_second

    override fun initView() {
        super.initView()
        rc_select_second_car.layoutManager = GridLayoutManager(this, 1)
        rc_select_second_car.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        rc_select_second_car.adapter = adapter
    }

    override fun initData() {
        super.initData()
        HttpUtil.sendOkHttpPostRequest(mapOf("seriesid" to intent.getStringExtra("seriesid")), "http://service.example/api/car/model", object : Callback {
            override fun onResponse(call: Call, response: Response) {
                data = gson.fromJson(response.body()!!.string(), CarSelectSecondEntity::class.java)
                runOnUiThread {
                    // The list is filled only when the reply code is 1; any other code leaves it
                    // empty.
                    if (data!!.code == 1) {
                        adapter.setNewData(data!!.data!!.models)
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
            }
        })
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this@CarSelectSecondActivity,CarSelectThirdActivity::class.java).putExtra("seriesid",data!!.data!!.seriesid).putExtra("brandid",data!!.data!!.brandid).putExtra("modelid",adapter.data[position].modelid.toString()))
        }

        // The back view closes this screen.
        back.setOnClickListener { finish() }


    }

}
