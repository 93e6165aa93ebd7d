/*
 * Fetches the draw history for the lottery in lotteryId and lists it. The same id goes into the
 * request URL and into the adapter's key. Changing lotteryId therefore switches both the data and
 * the row icons.
 */
package com.bj.carnet.three.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.three.adapter.KaiThreeAdapter
import com.bj.carnet.three.entity.KaiThreeEntity
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The draw history of one lottery (双色球).
 */
class KaiThreeFragment : BaseFragment() {

    val gson: Gson by lazy {
        Gson()
    }
    val adapter: KaiThreeAdapter by lazy {
        KaiThreeAdapter()
    }
    /**
     * A field because both the URL and setKey read it.
     */
    val lotteryId = "ssq"

    override fun initView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.rc).layoutManager = GridLayoutManager(context, 1)
        this.view!!.findViewById<RecyclerView>(R.id.rc).adapter = adapter
    }

    override fun initListener() {
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://apis.juhe.cn/lottery/history?key=YOUR_JUHE_API_KEY&lottery_id=" + lotteryId, object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // Parsed on OkHttp's thread; a missing result or lotteryResList gives an empty
                // list.
                val data = gson.fromJson(response.body()!!.string(), KaiThreeEntity::class.java)
                // Skipped when the fragment is no longer attached to an activity.
                activity?.runOnUiThread(Runnable {
                    // The key picks the row icon, so it is set before the rows are bound.
                    adapter.setKey(lotteryId)
                    adapter.data = data.result?.lotteryResList ?: ArrayList()
                    adapter.notifyDataSetChanged()
                })
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_kai_three
    }
}
