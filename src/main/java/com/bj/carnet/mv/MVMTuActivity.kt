/*
 * Shows a two-column staggered grid of image URLs loaded twenty at a time from a remote image
 * search endpoint, with pull-to-refresh and load-more. It follows the same flow as MVMTActivity:
 * the listeners set the shared start offset and isRefresh flag and call netInfo, whose callback
 * parses the reply into MVQCEntity, stores total and fills the adapter on the UI thread. Here the
 * offset starts at 1 rather than 0, and entries missing an image URL or a download URL are left
 * out of the list. Tapping an item opens PicDetailActivity with the stored URL as the "path"
 * extra.
 */
package com.bj.carnet.mv

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.base.BaseActivity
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

class MVMTuActivity:BaseActivity() {

    val gson by lazy { Gson() }
    val adapter by lazy { PicAdapter() }
    /**
     * When true, the next successful reply clears the list before adding to it; it is set by
     * refresh and reset after use.
     */
    var isRefresh:Boolean = false

    /**
     * Count reported by getTotalNum in the last reply; while it is 0, load-more only closes its
     * indicator.
     */
    var total = 0
    /**
     * Offset sent as pn; it starts at 1 and moves in steps of 20, the same as rn=20.
     */
    var start = 1

    override fun initView() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop+ Devices
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }

        // Two columns, with items flowing vertically in a staggered layout.
        mvmo_list.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        mvmo_list.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        mvmo_list.adapter = adapter
    }

    override fun initListener() {
        mv_refresh.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                isRefresh = true
                // Refresh always goes back to the first offset, 1.
                start = 1
                netInfo(start)
            }
        })

        mv_refresh.setOnLoadmoreListener(object :OnLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // Example: with total 50 and start 41, start becomes 61 and pn=61 is requested; on
                // the next load-more 61 is not below 50, so no request is made.
                if(start<total){
                    start += 20
                    netInfo(start)
                }else{
                    mv_refresh.finishLoadmore()
                }
                isRefresh = false
            }
        })

        adapter.setNewsListener {
            startActivity(Intent(this@MVMTuActivity, PicDetailActivity::class.java).putExtra("path", it))
        }

        mt_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initData() {
        netInfo(1)
    }

    private fun netInfo(start: Int) {
        // Only pn changes between requests; the page size and the search terms are fixed in the
        // query.
        HttpUtil.sendOkHttpRequest("http://image.baidu.com/data/imgs?col=美女&tag=可爱&sort=0&pn=$start&rn=20&p=channel&from=1",object :Callback{
            override fun onFailure(call: Call, e: IOException) {
                // A failed load-more steps start back, so the next one asks for the same page again.
                if (start > 1) this@MVMTuActivity.start = start - 20
                mv_refresh.finishRefresh()
                mv_refresh.finishLoadmore()
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is asserted non-null and parsed as MVQCEntity; load-more compares start
                // against the total it yields.
                val data = gson.fromJson(response.body()!!.string(), MVQCEntity::class.java)
                total = data.getTotalNum()
                mv_refresh.finishRefresh()
                mv_refresh.finishLoadmore()
                // The list is changed and the adapter notified on the UI thread.
                runOnUiThread {
                    // On refresh the old items are dropped first, so the list holds only the first
                    // page.
                    if (isRefresh) {
                        adapter.data.clear()
                        isRefresh = false
                    }
                    // getImgs() is asserted non-null, so a reply without an image list throws
                    // here.
                    for (d in data.getImgs()!!) {
                        // Null entries and entries without imageUrl are skipped. The stored value is
                        // downloadUrl, and entries without it are skipped too.
                        if(d!=null&&d.getImageUrl()!=null){
                            adapter.data.add(d.getDownloadUrl() ?: continue)
                        }

                    }
                    // The adapter is told about all additions at once, after the loop.
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_mvmt
    }
}
