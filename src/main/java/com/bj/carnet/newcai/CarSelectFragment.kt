/*
 * Shows car brands in a list and opens CarSelectActivity when one is tapped. The adapter is
 * attached in initView with no rows; initData then fills it from a Gson-parsed CarBrandEntity
 * reply.
 */
package com.bj.carnet.newcai

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_car_select.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException

class CarSelectFragment : BaseFragment() {

    val gson: Gson by lazy { Gson() }
    val adapter: CarBrandAdapter by lazy { CarBrandAdapter() }

    override fun layoutId(): Int = R.layout.fragment_car_select


    override fun initView(view: View) {
        // A span count of 1 makes the grid a single-column list.
        rc_brand.layoutManager = GridLayoutManager(activity, 1)
        rc_brand.adapter = adapter
    }

    override fun initListener() {
        // The tapped item's brandid goes out as the "brandid" extra.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(activity, CarSelectActivity::class.java).putExtra("brandid", adapter.data[position].brandid))
        }
    }

    override fun initData() {
        // The empty map sends a POST with no form fields.
        HttpUtil.sendOkHttpPostRequest(mapOf(), "http://service.example/api/car/brand", object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val carBrand = gson.fromJson(response.body()!!.string(), CarBrandEntity::class.java)
                // OkHttp runs this callback off the main thread, so the adapter update is moved to
                // the UI thread; if the fragment has no activity, the update is skipped.
                activity?.runOnUiThread {
                    adapter.setNewData(carBrand.data?.list)
                }
            }

            // On a network failure nothing happens and the list stays as it was.
            override fun onFailure(call: Call, e: IOException) {

            }

        })

    }

}
