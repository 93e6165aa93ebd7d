/*
 * Shows the same paged two-column image grid as MVQcActivity, but inside a fragment, with no
 * status bar setup and no back button. The first load and both gestures share netInfo and the
 * fields start, total and isRefresh. Refresh resets start to 1 and makes the next reply replace
 * the list. Load-more moves start forward by 20 while it is below total. Because a reply can come
 * after the fragment's view or activity is gone, the callback reaches them through safe calls.
 */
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
import kotlinx.android.synthetic.main.activity_mvmt.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class MVQcFragment : BaseFragment() {

    /**
     * Holds the entry count from the latest reply and bounds load-more.
     */
    var total = 0
    /**
     * Offset of the last page asked for, stepping 1, 21, 41 by 20.
     */
    var start = 1
    var isRefresh = false

    val gson by lazy {
        Gson()
    }
    val adapter by lazy {
        PicAdapter()
    }

    override fun layoutId(): Int = R.layout.activity_mvmt

    override fun initView(view: View) {
        mvmo_list.layoutManager = GridLayoutManager(activity, 2)
        mvmo_list.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        mvmo_list.adapter = adapter
    }

    override fun initListener() {
        mv_refresh.setOnRefreshListener {
            isRefresh = true
            start = 1
            netInfo(start)
        }
        mv_refresh.setOnLoadmoreListener {
            // Example: with total 30, start 1 becomes 21 and a request is sent; at 21 it becomes
            // 41 and another is sent; at 41 the footer is just closed.
            if (start < total) {
                start += 20
                netInfo(start)
            } else {
                mv_refresh.finishLoadmore()
            }
            // This runs right after the request is sent, so only refresh replies clear the list.
            isRefresh = false
        }
        adapter.setNewsListener { path ->
            startActivity(Intent(activity, PicDetailActivity::class.java).putExtra("path", path))
        }
    }

    override fun initData() {
        netInfo(1)
    }

    /**
     * The parameter shadows the field, so the callback sees this request's own offset.
     */
    private fun netInfo(start: Int) {
        HttpUtil.sendOkHttpRequest("http://image.baidu.com/data/imgs?col=\u7f8e\u5973&tag=\u6e05\u7eaf&sort=0&pn=" + start + "&rn=20&p=channel&from=1", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failed load-more steps start back, so the next one asks for the same page again.
                if (start > 1) this@MVQcFragment.start = start - 20
                // With safe calls, nothing happens here once the view is gone.
                mv_refresh?.finishRefresh()
                mv_refresh?.finishLoadmore()
            }

            override fun onResponse(call: Call, response: Response) {
                val entity = gson.fromJson(response.body()!!.string(), MVQCEntity::class.java)
                total = entity.getTotalNum()
                mv_refresh?.finishRefresh()
                mv_refresh?.finishLoadmore()
                // The list is changed and notified on the host activity's UI thread; a fragment
                // left before the response arrives has none, and nothing is done.
                activity?.runOnUiThread {
                    if (isRefresh) {
                        adapter.data.clear()
                        isRefresh = false
                    }
                    entity.getImgs()!!.forEach {
                        // Null entries and entries without imageUrl or downloadUrl add nothing.
                        it ?: return@forEach
                        it.getImageUrl() ?: return@forEach
                        adapter.data.add(it.getDownloadUrl() ?: return@forEach)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
