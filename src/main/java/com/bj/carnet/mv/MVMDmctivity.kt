/*
 * Shows a two-column grid of image URLs fetched ten at a time from the picasso vertical listing,
 * with the layout drawn behind a transparent status bar. initData loads the first page.
 * Pull-to-refresh resets start to 1 and sets isRefresh so the next answer replaces the list, while
 * load-more advances start by 10 and its answer is appended. newInfo is the one request path for
 * all three, and its callback reads isRefresh and fills the adapter's data list. Tapping an image
 * opens PicDetailActivity with its URL as the path extra.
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
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.io.IOException
import kotlinx.android.synthetic.main.activity_mvmdmctivity.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MVMDmctivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_mvmdmctivity
    val adapter by lazy { PicAdapter() }
    override fun initView() {
        // The layout flags let content extend under the status bar, and the transparent color
        // makes it see-through. Both are applied only from Lollipop on, where statusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.statusBarColor = Color.TRANSPARENT
        }
        dm_list.layoutManager = GridLayoutManager(this, 2)
        dm_list.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        dm_list.adapter = adapter
    }

    override fun initListener() {
        adapter.setNewsListener { path ->
            startActivity(
                Intent(
                    this@MVMDmctivity,
                    PicDetailActivity::class.java
                ).putExtra("path", path)
            )
        }
        dm_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                isRefresh = true
                // Resetting the field as well as passing 1 makes later load-mores count from the
                // first page again.
                start = 1
                newInfo(1)
            }

        })
        dm_refresh.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                isRefresh = false
                // start steps by the limit of 10: 1, 11, 21… After two load-mores the request
                // carries first=21 and skip=21.
                start += 10
                newInfo(start)
            }

        })
        md_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        newInfo(1)
    }

    var isRefresh = false
    val gson by lazy { Gson() }
    var start = 1
    /**
     * The parameter start shadows the field, and the request uses the value passed in, so callers
     * set the field and pass the same number.
     */
    private fun newInfo(start: Int) {
        // Both first and skip carry start, and limit=10 matches the step used by load-more.
        HttpUtil.sendOkHttpRequest(
            "http://service.picasso.adesk.com/v1/vertical/category/4e4d610cdf714d2966000003/vertical?limit=10&adult=false&" +
                    "order=girl&first=$start&skip=" + start, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // One callback serves both gestures, so whichever indicator is running is
                    // stopped. The current items are kept, and a failed load-more steps start back
                    // so that the next one asks for the same page again.
                    if (start > 1) this@MVMDmctivity.start = start - 10
                    dm_refresh.finishRefresh()
                    dm_refresh.finishLoadmore()
                }

                override fun onResponse(call: Call, response: Response) {
                    val fromJson = gson.fromJson(response.body()!!.string(), MVDMEntity::class.java)
                    dm_refresh.finishRefresh()
                    dm_refresh.finishLoadmore()
                    // The list is changed and the RecyclerView notified on the UI thread. An answer
                    // without res.vertical leaves the list as it was, and items without img add
                    // nothing.
                    runOnUiThread {
                        val vertical = fromJson.res?.vertical ?: return@runOnUiThread
                        // isRefresh is cleared once it has been used, so a later load-more answer
                        // appends instead of clearing.
                        if (isRefresh) {
                            isRefresh = false
                            adapter.data.clear()
                        }
                        for (item in vertical) {
                            adapter.data.add(item.img ?: continue)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

            })
    }
}
