/*
 * Shows a single-column list of picture URLs loaded ten at a time from a remote wallpaper
 * endpoint, with pull-to-refresh and load-more. The refresh and load-more listeners set the shared
 * start offset and isRefresh flag, then call netInfo. netInfo's OkHttp callback parses the reply
 * with Gson, stores total and appends the URLs to the adapter on the UI thread. isRefresh decides
 * whether the list is cleared first, so it has to be set before the reply arrives. Tapping an item
 * opens PicDetailActivity with the URL as the "path" extra.
 */
package com.bj.carnet.mv

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.entity.PicEntity
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_mvmt.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class MVMTActivity:BaseActivity() {

    val gson by lazy { Gson() }
    val adapter by lazy { PicAdapter() }
    /**
     * Set only by the refresh listener and reset after use; while true, the next successful reply
     * replaces the list instead of extending it.
     */
    var isRefresh:Boolean = false

    /**
     * Item count from the last successful reply; until one arrives it stays 0, so load-more sends
     * no request.
     */
    var total = 0
    /**
     * Offset of the page last asked for; it moves in steps of 10, matching count=10 in the query.
     */
    var start = 0

    override fun initView() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop+ Devices
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }

        // A span count of 1 lays the grid out as a single column.
        mvmo_list.layoutManager = GridLayoutManager(this,1)
        mvmo_list.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        mvmo_list.adapter = adapter
    }

    override fun initListener() {
        mv_refresh.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                isRefresh = true
                // Refresh always starts again from offset 0.
                start = 0
                netInfo(start)
            }
        })

        mv_refresh.setOnLoadmoreListener(object :OnLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // Example: with total 25 and start 20, start becomes 30 and that page is asked
                // for; on the next load-more 30 is not below 25, so only the indicator is closed.
                if(start<total){
                    start += 10
                    netInfo(start)
                }else{
                    mv_refresh.finishLoadmore()
                }
                isRefresh = false
            }
        })

        adapter.setNewsListener {
            startActivity(Intent(this@MVMTActivity, PicDetailActivity::class.java).putExtra("path", it))
        }

        mt_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initData() {
        netInfo(0)
    }

    /**
     * The parameter start shadows the field, so the callback reaches the field through
     * this@MVMTActivity.
     */
    private fun netInfo(start: Int) {
        HttpUtil.sendOkHttpRequest("http://wallpaper.apc.360.cn/index.php?c=WallPaperAndroid&a=getAppsByCategory&cid=6&count=10&start=$start",object :Callback{
            override fun onFailure(call: Call, e: IOException) {
                // Both indicators are ended because the request may come from either refresh or
                // load-more. A failed load-more steps the offset back, so the next one asks for the
                // same page again.
                if (start > 0) this@MVMTActivity.start = start - 10
                mv_refresh.finishRefresh()
                mv_refresh.finishLoadmore()
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is parsed as PicEntity; the body, total and data are asserted non-null,
                // so a reply without them throws inside the callback.
                val data = gson.fromJson(response.body()!!.string(), PicEntity::class.java)
                total = data.total!!.toInt()
                mv_refresh.finishRefresh()
                mv_refresh.finishLoadmore()
                // The list is changed and the adapter notified on the UI thread.
                runOnUiThread {
                    if (isRefresh) {
                        adapter.data.clear()
                        isRefresh = false
                    }
                    for (d in data.data!!) {
                        adapter.data.add(d.url!!)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_mvmt
    }
}
