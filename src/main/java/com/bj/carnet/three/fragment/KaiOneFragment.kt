/*
 * Fetches the lottery types and shows at most seven of them in a one-column list. initView binds
 * the adapter to the list. initData sends the request, parses the reply on OkHttp's thread and
 * posts the update to the activity's UI thread.
 */
package com.bj.carnet.three.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.three.adapter.KaiOneAdapter
import com.bj.carnet.three.entity.KaiOneEntity
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The list of lottery types.
 */
class KaiOneFragment : BaseFragment() {

    val gson: Gson by lazy {
        Gson()
    }
    val adapter: KaiOneAdapter by lazy {
        KaiOneAdapter()
    }

    override fun initView(view: View) {
        // The list is found through the fragment's own view, so this needs the view created by
        // onCreateView.
        this.view!!.findViewById<RecyclerView>(R.id.rc).layoutManager = GridLayoutManager(context, 1)
        this.view!!.findViewById<RecyclerView>(R.id.rc).adapter = adapter
    }

    override fun initListener() {
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://apis.juhe.cn/lottery/types?key=YOUR_JUHE_API_KEY", object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // Parsed on OkHttp's thread. With ten types the list gets the first seven, with
                // three it gets all three, and a null result shows nothing.
                val data = gson.fromJson(response.body()!!.string(), KaiOneEntity::class.java)
                // activity is null once the fragment is detached, and the update is then dropped.
                activity?.runOnUiThread(Runnable {
                    // KaiOneAdapter has icons for seven lotteries, in the order the service lists
                    // them.
                    adapter.data = (data.result ?: ArrayList()).take(7)
                    adapter.notifyDataSetChanged()
                })
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_kai_one
    }
}
