/*
 * Fetches one JSON response over HTTP when the fragment loads its data, trims it and parses it
 * with Gson into a KaijiangEntity, then hands that entity's list to a KaijiangAdapter shown in a
 * single-column RecyclerView. A parse error is caught inside onResponse, and a network failure
 * reaches an empty onFailure; neither one updates the adapter.
 */
package com.bj.carnet.kaijiang

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class KaiJiangFragment : BaseFragment() {
    /**
     * Created on first use and reused for every response this fragment parses.
     */
    val gson: Gson by lazy { Gson() }
    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://cpapi.lottery-api.example/api//mobileClientApi.action?accessSecretData=YOUR_ACCESS_SECRET_DATA", object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val json = response.body()!!.string()
                // Drop the last character and the first '[' so the payload parses as a single object
                val substring = json.subSequence(0, json.length - 1).toString().replaceFirst('[', ' ')
                try {
                    val fromJson = gson.fromJson(substring, KaijiangEntity::class.java)
                    // The HTTP callback does not run on the main thread, so the adapter update is
                    // posted to the UI thread.
                    activity!!.runOnUiThread {
                        adapter.setData(fromJson.list)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call, e: IOException) {

            }


        })
    }

    /**
     * The same lazy instance is attached in initView and filled by the response callback.
     */
    val adapter:KaijiangAdapter by lazy { KaijiangAdapter() }

    override fun initView(view: View) {
        // A GridLayoutManager with span count 1 lays items out as a plain vertical list.
        this.view!!.findViewById<RecyclerView>(R.id.kaijiang_rc).layoutManager= GridLayoutManager(activity,1)
        this.view!!.findViewById<RecyclerView>(R.id.kaijiang_rc).adapter=adapter
    }

    override fun initListener() {

    }


    override fun layoutId(): Int {
        return R.layout.fragment_kaijiang
    }

}
