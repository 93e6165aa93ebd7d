package com.bj.carnet.mv

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.io.IOException
import kotlinx.android.synthetic.main.activity_mvmdmctivity.view.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Image grid filled from the listjson request. Pull-to-refresh sends pn=0 and replaces the items;
 * load-more appends the next 30 from pn+30.
 */
class MVMDmFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.activity_mvmdmctivity
    val adapter by lazy { PicAdapter() }
    override fun initView(view: View) {
        this.view!!.dm_list.layoutManager = GridLayoutManager(activity, 2)
        this.view!!.dm_list.addItemDecoration(
            DividerItemDecoration(
                activity, DividerItemDecoration.VERTICAL
            )
        )
        this.view!!.dm_list.adapter = adapter
    }

    override fun initListener() {
        adapter.setNewsListener { path ->
            startActivity(
                Intent(
                    activity,
                    PicDetailActivity::class.java
                ).putExtra("path", path)
            )
        }
        view!!.dm_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Set before the request, so onResponse knows to replace the list rather than
                // append to it.
                isRefresh = true
                start = 0
                newInfo(0)
            }

        })
        view!!.dm_refresh.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                isRefresh = false
                // pn is the offset of the first record, so start steps by rn=30: 0, 30, 60… After
                // two load-mores the request carries pn=60.
                start += 30
                newInfo(start)
            }

        })
    }

    override fun initData() {
        newInfo(0)
    }

    var isRefresh = false
    val gson by lazy { Gson() }
    var start = 0
    private fun newInfo(start: Int) {
        HttpUtil.sendOkHttpRequest(
            "http://image.baidu.com/channel/listjson?pn=$start&rn=30&tag1=%E6%98%8E%E6%98%9F" +
                    "&tag2=%E5%85%A8%E9%83%A8&ie=utf8", object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // One callback serves both refresh and load-more, so both indicators are
                    // stopped. On failure the current items stay, and a failed load-more steps
                    // start back so that the next one asks for the same page again.
                    if (start > 0) this@MVMDmFragment.start = start - 30
                    view?.dm_refresh?.finishRefresh()
                    view?.dm_refresh?.finishLoadmore()
                }

                override fun onResponse(call: Call, response: Response) {
                    val fromJson = gson.fromJson(response.body()!!.string(), MingXingEntity::class.java)
                    view?.dm_refresh?.finishRefresh()
                    view?.dm_refresh?.finishLoadmore()
                    // The list is changed and the RecyclerView notified on the UI thread, unless the
                    // fragment has been left meanwhile.
                    activity?.runOnUiThread {
                        // Only a refresh response clears the old items. The flag is reset so later
                        // responses append.
                        if (isRefresh) {
                            isRefresh = false
                            adapter.data.clear()
                        }
                        for (item in fromJson.data!!) {
                            // Entries with a null or empty image_url are skipped, so a response of
                            // rn=30 may add fewer items.
                            if (!(item.image_url.isNullOrEmpty())) adapter.data.add(item.image_url!!)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

            })
    }
}
