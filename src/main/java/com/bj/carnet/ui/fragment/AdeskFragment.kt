/*
 * Shows a single-column list fetched as JSON over OkHttp. initData parses the response with Gson
 * into AdeskEntity, and its res.vertical list replaces the contents of the lazily built adapter
 * that initView attached to the RecyclerView.
 */
package com.bj.carnet.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.adapter.AdeskAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import com.bj.carnet.entity.AdeskEntity

class AdeskFragment : BaseFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_adesk
    }

    /**
     * Looks the RecyclerView up through the fragment's own view rather than the parameter, so it
     * can only run once that view exists.
     */
    override fun initView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.rc_adesk).layoutManager= LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rc_adesk).adapter =adapter
    }

    override fun initListener() {
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://service.picasso.adesk.com/v1/vertical/vertical",object: Callback{
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once as a string, and res and vertical are then asserted
                // non-null.
                val result =gson.fromJson(response.body()!!.string(),AdeskEntity::class.java)
                // OkHttp calls onResponse off the main thread, so the list is changed, and the
                // adapter told, on the UI thread; a screen left meanwhile takes none.
                activity?.runOnUiThread{
                    adapter.data.clear()
                    adapter.data.addAll(result.res!!.vertical!!)
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    val gson by lazy { Gson() }
    /**
     * One lazy instance is shared by initView and the response callback, so both work on the same
     * data list.
     */
    val adapter by lazy { AdeskAdapter() }

}
