/*
 * Sends a trimmed, non-empty keyword to the dream query service, parses the answer with Gson and
 * shows one row per match. The response callback swaps results and the adapter's rows together on
 * the UI thread, so a row's index in adapter.data is also its index in results. A tap relies on
 * this to pick the id it passes to ZGDetailActivity.
 */
package com.bj.carnet.zg

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.ToastUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_zg_search.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Searches the dream entries by keyword; a row opens ZGDetailActivity with the entry's id.
 */
class ZgSearchActivity : BaseActivity() {

    val gson by lazy { Gson() }
    val adapter by lazy { ZGAdapter() }
    /**
     * The search hits, in the same order as adapter.data, so a row's index finds its id.
     */
    var results: List<ZGDetailEntity.ResultBean> = ArrayList()

    override fun layoutId(): Int {
        return R.layout.activity_zg_search
    }

    override fun initView() {
        // A span count of 1 lays the grid out as a single column.
        zg_search_list.layoutManager = GridLayoutManager(this, 1)
        zg_search_list.adapter = adapter
    }

    override fun initListener() {
        zg_search_btn.setOnClickListener {
            val keyword = zg_search_et.text.toString().trim()
            if (keyword.isEmpty()) {
                ToastUtils.showToastShort("请输入关键字")
            } else {
                search(keyword)
            }
        }
        adapter.setHistoryListener {
            val position = adapter.data.indexOf(it)
            startActivity(Intent(this, ZGDetailActivity::class.java).putExtra("id", results[position].id))
        }
    }

    private fun search(keyword: String) {
        val url = "http://v.juhe.cn/dream/query?key=YOUR_JUHE_API_KEY&q=$keyword"
        HttpUtil.sendOkHttpRequest(url, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val search = gson.fromJson<ZgSearchEntity>(response.body()!!.string(), ZgSearchEntity::class.java)
                // A missing result list becomes empty, so the screen is cleared instead of keeping
                // the previous hits.
                val list = search.result ?: ArrayList()
                // The callback may run off the main thread, so the adapter and results are only
                // changed inside runOnUiThread.
                runOnUiThread {
                    results = list
                    adapter.data.clear()
                    // ZGAdapter rows show title, HTML content and type; the description fills the
                    // content line.
                    for (item in list) {
                        adapter.data.add(ZGInfoEntity.ResultBean(item.title, item.des ?: "", ""))
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // ToastUtils posts to the main looper itself, so no runOnUiThread is needed here.
                ToastUtils.showToastShort("数据加载失败")
            }
        })
    }
}
