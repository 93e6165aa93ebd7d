/*
 * Shows a two-column grid of categories fetched as JSON. initData parses the response into
 * AdeskTypeEntity and swaps res.category into the lazily built adapter. initListener makes a tap
 * open AdeskTypeDetailActivity with the value the adapter reports, and the grid and the tap
 * handler use the same adapter instance.
 */
package com.bj.carnet.ui.fragment

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.adapter.AdeskTypeAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.entity.AdeskTypeEntity
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.ui.activity.AdeskTypeDetailActivity
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class AdeskTypeFragment : BaseFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_adesk_type
    }

    override fun initView(view: View) {
        // A span count of 2 puts two items in each row, so five categories fill three rows.
        this.view!!.findViewById<RecyclerView>(R.id.rc_adesk_type).layoutManager=GridLayoutManager(context,2)
        this.view!!.findViewById<RecyclerView>(R.id.rc_adesk_type).adapter =adapter
    }

    override fun initListener() {
        // Whatever the adapter hands to this listener is forwarded unchanged as the "id" extra.
        adapter.setHistoryListener {
            startActivity(Intent(context,AdeskTypeDetailActivity::class.java).putExtra("id",it))
        }
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://service.picasso.adesk.com/v1/vertical/category",object: Callback{
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                val result =gson.fromJson(response.body()!!.string(),AdeskTypeEntity::class.java)
                // onResponse runs on an OkHttp worker thread, so the categories are changed, and
                // the RecyclerView refreshed, through the UI thread; a screen left meanwhile takes none.
                activity?.runOnUiThread{
                    adapter.data.clear()
                    // Clearing first makes each response replace the list rather than append to
                    // it, and res and category are asserted non-null.
                    adapter.data.addAll(result.res!!.category!!)
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    val gson by lazy { Gson() }
    val adapter by lazy { AdeskTypeAdapter() }

}
