/*
 * Shows pictures from a wallpaper web service in a single column with dividers. It loads them in
 * pages of ten, with pull-to-refresh and load-more. The refresh and load-more listeners change the
 * shared start offset and isRefresh flag, then call netInfo. netInfo's OkHttp callback parses the
 * reply into PicEntity, stores total and stops both indicators. On the UI thread it then appends
 * each item's url to the adapter, and after a refresh it clears the adapter first. Tapping an item
 * opens PicDetailActivity with the adapter's value as the "path" extra.
 */
package com.bj.carnet.mv

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.entity.PicEntity
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MvMTaFragment : BaseFragment() {

    val gson: Gson by lazy { Gson() }
    val adapter: PicAdapter by lazy { PicAdapter() }

    /**
     * 起始位置
     */
    var start: Int = 0
    /**
     * 总条数
     */
    var total: Int = 0

    /**
     * Set by pull-to-refresh so that the next successful response empties the list before adding
     * to it. The UI-thread block resets it after clearing.
     */
    var isRefresh: Boolean = false


    override fun layoutId(): Int {
        return R.layout.activity_mvmt
    }

    override fun initData() {
        // The first load uses offset 0 and leaves isRefresh false, so items are appended to the
        // still-empty adapter.
        netInfo(0)
    }

    override fun initView(view: View) {
        // A span count of 1 makes the grid a single vertical column.
        this.view!!.findViewById<RecyclerView>(R.id.mvmo_list).layoutManager = GridLayoutManager(activity, 1)
        this.view!!.findViewById<RecyclerView>(R.id.mvmo_list).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        this.view!!.findViewById<RecyclerView>(R.id.mvmo_list).adapter = adapter
    }

    override fun initListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.mv_refresh).setOnRefreshListener {
            isRefresh = true
            start = 0
            netInfo(start)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.mv_refresh).setOnLoadmoreListener {
            // The check compares the offset before adding 10. With total 35 and start 30, a
            // request for start 40 is still sent. Only at start 40 does load-more just stop its
            // indicator.
            if (start < total) {
                start += 10
                netInfo(start)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.mv_refresh).finishLoadmore()
            }
            // Load-more results must be appended rather than replace the list, so the flag is
            // cleared here.
            isRefresh = false
        }
        adapter.setNewsListener {
            startActivity(Intent(activity, PicDetailActivity::class.java).putExtra("path", it))
        }
    }

    private fun netInfo(start: Int) {
        // count=10 matches the step of 10 used by load-more, and start is the item offset for the
        // page.
        val url =
                "http://wallpaper.apc.360.cn/index.php?c=WallPaperAndroid&a=getAppsByCategory&cid=6&count=10&start=$start"

        HttpUtil.sendOkHttpRequest(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Both indicators are stopped, since either kind of request may have failed. A failed
                // load-more steps start back, so the next one asks for the same page again.
                if (start > 0) this@MvMTaFragment.start = start - 10
                view?.findViewById<SmartRefreshLayout>(R.id.mv_refresh)?.finishRefresh()
                view?.findViewById<SmartRefreshLayout>(R.id.mv_refresh)?.finishLoadmore()
            }

            override fun onResponse(call: Call, response: Response) {

                val responseText = response.body()!!.string()
                val entity = gson.fromJson(responseText, PicEntity::class.java)
                // total limits later load-more calls. A missing or non-numeric total throws here.
                total = entity.total!!.toInt()

                view?.findViewById<SmartRefreshLayout>(R.id.mv_refresh)?.finishRefresh()
                view?.findViewById<SmartRefreshLayout>(R.id.mv_refresh)?.finishLoadmore()

                // onResponse runs on the OkHttp callback thread, so the list is changed and redrawn
                // on the UI thread, unless the fragment has been left meanwhile.
                activity?.runOnUiThread {
                    if (isRefresh) {
                        adapter.data.clear()
                        isRefresh = false
                    }

                    // Each entry adds only its url string. A null data list or a null url throws.
                    entity.data!!.forEach {
                        adapter.data.add(it.url!!)
                    }

                    adapter.notifyDataSetChanged()
                }
            }
        })

    }
}
