/*
 * Shows a paged list of search results fetched as JSON, one item per row, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. A refresh sets offset to zero and marks isRefresh,
 * while a load-more reuses the offset from the last reply, and both then call initData to request
 * ten items at that offset. The reply is parsed with Gson into ZhenRenHomeEntity, whose has_more
 * and offset become the state for the next page. Views are updated on the UI thread, and only
 * while the fragment still has a view.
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

class ZhenRenHomeFragment : BaseFragment() {
    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.fragment_zhenren_home).layoutManager =
            GridLayoutManager(activity, 1)
        requireView().findViewById<RecyclerView>(R.id.fragment_zhenren_home).adapter = adapter
    }

    /**
     * Sent with each request. After a reply it holds the offset the server returned, not a local
     * count, so a failed request leaves it unchanged and the next load-more asks for the same page
     * again.
     */
    var offset = 0
    var isRefresh = false
    /**
     * Starts at -1, so a load-more before the first successful reply only closes its indicator.
     * Only the value 1 lets another page be requested.
     */
    var has_more = -1
    override fun initListener() {
        // The clicked item's value is passed to the detail screen as the "id" extra.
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
        HttpUtil.sendOkHttpRequest("http://m.toutiao.com/search_content/?count=10&format=json&keyword=扑克&offset=$offset", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.showToastGravityCenter("数据加载失败")
                // Whichever gesture started the request, its indicator is closed.
                activity?.runOnUiThread {
                    // A reply can arrive after the fragment's view is gone, when requireView would
                    // throw, so the update is skipped.
                    if (view == null) return@runOnUiThread
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // Expects a non-null body. It is read and parsed before the switch to the UI
                // thread, and the paging state is stored there too.
                val data = gson.fromJson(response.body()!!.string(), ZhenRenHomeEntity::class.java)
                has_more = data.has_more
                offset = data.offset
                activity?.runOnUiThread {
                    if (view == null) return@runOnUiThread
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                    // Clearing happens only for a refresh, and before setData, so earlier pages'
                    // rows are dropped before the reply's rows are handed over. A load-more keeps
                    // them.
                    if (isRefresh) {
                        adapter.list!!.clear()
                    }
                    // Reset here so a later load-more reply cannot clear the list.
                    isRefresh = false
                    adapter.setData(data.data)
                }
            }
        })
    }

    /**
     * Created on first use. initView and initListener reach the same instance.
     */
    val adapter by lazy { ZhenRenHomeAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_zhenren_home
    }

    val gson by lazy {
        Gson()
    }
}
