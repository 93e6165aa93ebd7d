/*
 * Loads the detail list for the id passed in the launching intent. It puts the id into the query
 * URL, sends the request through HttpUtil with an OkHttp callback and parses the JSON into
 * ZGDetailEntity with Gson. On the UI thread it then replaces the adapter's items and fills two
 * title views.
 */
package com.bj.carnet.zg

import android.support.v7.widget.GridLayoutManager
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_zgdetail.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ZGDetailActivity : BaseActivity()  {



    val gson by lazy { Gson() }
    var data: MutableList<ZGDetailEntity.ResultBean> = ArrayList()
    val adapter by lazy { ZGDetailAdapter() }
    override fun layoutId(): Int {
        return R.layout.activity_zgdetail
    }

    override fun initView() {
        // A grid with one column lays the rows out as a single list.
        zg_detail_list.layoutManager = GridLayoutManager(this, 1)
        zg_detail_list.adapter = adapter
    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        val url = "http://v.juhe.cn/dream/queryid?key=YOUR_JUHE_API_KEY&id=$id"
        HttpUtil.sendOkHttpRequest(url, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // onResponse runs off the main thread, so every view change below goes through
                // runOnUiThread; the body can be read only once.
                val detail = gson.fromJson<ZGDetailEntity>(response.body()!!.string(), ZGDetailEntity::class.java)
                // An error answer (unknown id, bad key) has no result: the screen stays as it was.
                val result = detail.result?.list ?: return
                runOnUiThread {
                    // Clearing before addAll replaces any earlier items rather than appending to
                    // them.
                    adapter.data.clear()
                    adapter.data.addAll(result)
                    // des goes to title_zg and title goes to title_key.
                    title_zg.text = detail.result!!.des
                    title_key.text = detail.result!!.title
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
            }
        })
    }
}
