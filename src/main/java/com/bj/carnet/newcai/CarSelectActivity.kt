/*
 * Lists the car series of one brand. The brandid extra from the launching intent is posted to the
 * series endpoint, and the response is parsed into CarSelectEntity. When code is 1, the series are
 * put into the adapter on the UI thread. Tapping a series opens CarSelectSecondActivity with its
 * seriesid, and the back view finishes the activity.
 */
package com.bj.carnet.newcai

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson

import java.io.IOException

import kotlinx.android.synthetic.main.activity_car_select.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CarSelectActivity : BaseActivity() {

    /**
     * The adapter is lazy and shared by initView, the network callback and the click listener.
     */
    val adapter by lazy { CarSelectAdapter() }
    val gson by lazy { Gson() }

    override fun initView() {
        super.initView()
        // One span with vertical dividers gives a plain list of series.
        rc_select_car.layoutManager = GridLayoutManager(this, 1)
        rc_select_car.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rc_select_car.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // The brand comes from the launching intent's "brandid" extra.
        HttpUtil.sendOkHttpPostRequest(
            mapOf("brandid" to intent.getStringExtra("brandid")),
            "http://cars.example/api/car/series",
            object : Callback {
                // A failed request does nothing, so the list stays as it was.
                override fun onFailure(call: Call, e: IOException) {

                }


                override fun onResponse(call: Call, response: Response) {
                    val entity = gson.fromJson(response.body()!!.string(), CarSelectEntity::class.java)
                    runOnUiThread {
                        // setNewData replaces the list, and only a code of 1 reaches it.
                        if (entity.code == 1) {
                            adapter.setNewData(entity.data!!.series)
                        }
                    }
                }

            })
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {

// seriesid is read from the activity's adapter at the tapped position and passed on as the
// "seriesid" extra.
var id =  this@CarSelectActivity.adapter.data[position].seriesid
                startActivity(Intent(this@CarSelectActivity,CarSelectSecondActivity::class.java).putExtra("seriesid",id))
            }

        })

        back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
              finish()
            }

        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_car_select
    }
}
