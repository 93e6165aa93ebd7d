/*
 * Lists search results for a different keyword, with the same paging as the home list.
 * Pull-to-refresh restarts at offset zero, and load-more continues from the offset the previous
 * reply returned, but only while that reply's has_more was 1. Each reply is parsed with Gson into
 * ZhenRenHomeEntity, and ZhenRenHomeAdapter displays the rows. Taps open VelteRoDetailActivity
 * with the item's value as "id".
 */
package com.bj.carnet.zhenren

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.ToastUtils
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.veltero.wangzhuanginfo.newwangzhuan.VelteRoDetailActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ZhenRenMovieFragment : BaseFragment() {
    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.fragment_zhenren_home).layoutManager =
            GridLayoutManager(activity, 1)
        requireView().findViewById<RecyclerView>(R.id.fragment_zhenren_home).adapter = adapter
    }

    /**
     * Replaced by the reply's offset on every successful response, so paging follows the server
     * rather than counting rows locally.
     */
    var offset = 0
    var isRefresh = false
    /**
     * Until a reply arrives, -1 makes load-more do nothing but close its indicator.
     */
    var has_more = -1
    override fun initListener() {
        adapter.setOnItemClickListener {
            startActivity(
                Intent(activity, VelteRoDetailActivity::class.java)
                .putExtra("id", it))
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                offset = 0
                isRefresh = true
                initData()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // Any value other than 1, including the initial -1, ends paging. The indicator is
                // still closed so it does not keep spinning.
                if (has_more == 1) {
                    isRefresh = false
                    initData()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                }
            }
        })
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://m.toutiao.com/search_content/?count=10&format=json&keyword=麻将&offset=$offset", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.showToastGravityCenter("数据加载失败")
                // Whichever gesture started the request, its indicator is closed.
                activity?.runOnUiThread {
                    // Guards against a reply landing after the view is destroyed, where
                    // requireView would throw.
                    if (view == null) return@runOnUiThread
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // The body is assumed present and is consumed here, before the UI thread work.
                val data = gson.fromJson(response.body()!!.string(), ZhenRenHomeEntity::class.java)
                has_more = data.has_more
                offset = data.offset
                activity?.runOnUiThread {
                    if (view == null) return@runOnUiThread
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                    // Only a refresh empties the list before the new rows are added. Load-more
                    // leaves the earlier rows in place.
                    if (isRefresh) {
                        adapter.list!!.clear()
                    }
                    // Cleared so later load-more replies add to the list instead of clearing it.
                    isRefresh = false
                    adapter.setData(data.data)
                }
            }
        })
    }

    val adapter by lazy { ZhenRenHomeAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_zhenren_home
    }

    val gson by lazy {
        Gson()
    }
}
