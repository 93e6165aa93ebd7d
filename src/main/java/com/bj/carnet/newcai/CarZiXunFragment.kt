/*
 * Shows a paged list of forum posts with pull-to-refresh and load-more, and opens a detail screen
 * on tap. Both gestures and initData call netInfo, which posts the current page number and parses
 * the reply. The page counter, next_page and isRefresh are shared by the listeners and the
 * callback, and together they decide whether a reply replaces or extends the adapter's list.
 */
package com.bj.carnet.newcai

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.IOException

import kotlinx.android.synthetic.main.fragment_car_zixun.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CarZiXunFragment : BaseFragment() {
    val adapter by lazy { CarZiXunAdapter() }
    val gson by lazy { Gson() }

    override fun initView(view: View) {
        // A one-column grid lays the posts out as a plain vertical list.
        rc_car_zixun.layoutManager = GridLayoutManager(activity,1)
        rc_car_zixun.adapter = adapter
    }

    /**
     * Holds the last reply's next_page_url; null means there is no further page, which stops
     * load-more.
     */
    var next_page : String? = null
    var page: Int = 1
    /**
     * True makes the next successful reply replace the list; false makes it append.
     */
    var isRefresh: Boolean = true
    override fun initListener() {

        refresh_zixun.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                page = 1
                isRefresh = true
                netInfo()
            }
        })

        refresh_zixun.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout?) {
                if (next_page == null) {
                    ToastUtils.showToastGravityCenter("没有更多数据了")
                    refresh_zixun.finishLoadmore()
                } else {
                    page++
                    netInfo()
                    // The reply is handled in a Runnable posted to the main thread, so it runs
                    // after this handler returns and sees false here.
                    isRefresh = false
                }
            }
        })

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                startActivity(
                    Intent(activity, CarZiXunDetailActivity::class.java)
                        .putExtra("id", this@CarZiXunFragment.adapter.data[position].id.toString())
                )
            }
        })
    }

    override fun initData() {
        netInfo()
    }

    private fun netInfo() {
        HttpUtil.sendOkHttpPostRequest(
            mapOf("page" to page.toString()),
            "http://forum-host.example/api/forum/lists",
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // For example, page 2 sends page="2"; the reply is parsed here, before the
                    // switch to the main thread.
                    val entity = gson.fromJson(response.body()!!.string(), CarZiXunEntity::class.java)
                    next_page = entity.data?.next_page_url
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            // The fragment's view may be gone by the time the reply arrives, and
                            // the synthetic views would then be null.
                            if (view == null) return
                            refresh_zixun.finishLoadmore()
                            refresh_zixun.finishRefresh()
                            if (entity.code == 1) {
                                if (isRefresh) {
                                    adapter.setNewData(entity.data!!.data)
                                } else {
                                    // A null post list appends nothing.
                                    adapter.addData(entity.data!!.data.orEmpty())
                                }
                                // Reset so that a later reply replaces the list unless a load-more
                                // clears the flag again.
                                isRefresh = true
                            }
                        }
                    })
                }

                override fun onFailure(call: Call, e: IOException) {
                    // A failed load-more asks for the same page again next time.
                    if (page > 1) page--
                    refresh_zixun?.finishLoadmore()
                    refresh_zixun?.finishRefresh()
                }
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_car_zixun

}
