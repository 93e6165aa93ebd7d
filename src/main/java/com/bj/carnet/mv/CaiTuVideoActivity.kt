/*
 * Lists videos for one of four categories in a three-column staggered grid, 30 per page. initData
 * maps the "position" Intent extra to a category id and loads page 1. Refresh and load-more reuse
 * netInfo with startPage, and isRefresh decides whether a response replaces the adapter's list or
 * extends it. Tapping an item opens CaiTuVideoPlayActivity with that item's preview URL, keyword
 * and cover.
 */
package com.bj.carnet.mv

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.widget.ImageView
import com.bj.carnet.MyApplication
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CaiTuVideoActivity : BaseActivity() {
    val adapter by lazy {
        CaiTuVideoTypeAdapter()
    }
    var cateId: String? = null
    /**
     * Current page. Refresh sets it to 1 and load-more increments it before calling netInfo, so
     * the first load-more asks for page 2.
     */
    var startPage = 1
    /**
     * Starts true so the first page becomes the adapter's initial data. Every response sets it
     * back to true, so only a load-more, which sets it false first, appends.
     */
    var isRefresh = true
    override fun layoutId(): Int {
        return R.layout.activity_cai_tu_video
    }

    override fun initView() {
        super.initView()

        findViewById<RecyclerView>(R.id.video_list).layoutManager =
            StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL
            )
        findViewById<RecyclerView>(R.id.video_list).adapter = adapter
    }

    override fun initData() {
        super.initData()
        // A position outside 0–3 matches no branch and leaves cateId null.
        when (intent.getIntExtra("position",0)) {
            0 -> {
                cateId = "223f7dd037bd139b17cc41f30b7583bc"
            }
            1 -> {
                cateId = "0141207985ab42a0114fe1537661e78d"
            }
            2 -> {
                cateId = "a56fd73a8eba01bd09b2080129bfa742"
            }
            3 -> {
                cateId = "0595deffd9236388f3385c730cf8edca"
            }
        }
        netInfo(startPage)
    }

    /**
     * The startPage parameter shadows the field; the URL uses the value passed in, for example
     * page=2 on the first load-more.
     */
    private fun netInfo(startPage: Int) {
        HttpUtil.sendOkHttpRequest(
            "http://203.0.113.10/desktop/apiData.php?funcName=GetDesktopDataList&num=30&page=" + startPage+"&cateId="+cateId,
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    findViewById<SmartRefreshLayout>(R.id.video_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.video_refresh).finishLoadmore()
                    val picdata = MyApplication.gson.fromJson(
                        response.body()!!.string(),
                        CaiTuVideoEntity::class.java
                    )
                    // Adapter changes run on the UI thread. After a refresh, setNewData swaps in
                    // the page; otherwise the page's list is added after the current items.
                    runOnUiThread {
                        if (isRefresh) {
                            adapter.setNewData(picdata.data.list)
                        } else {
                            adapter.addData(picdata.data.list!!)
                        }
                        isRefresh = true
                    }
                }

                // startPage here is the parameter, so a failed page 4 sets the field back to 3,
                // and a failed page 1 changes nothing.
                override fun onFailure(call: Call, e: IOException) {
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (startPage > 1) this@CaiTuVideoActivity.startPage = startPage - 1
                    findViewById<SmartRefreshLayout>(R.id.video_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.video_refresh).finishLoadmore()
                }

            })
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.back_back).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.video_refresh).setOnRefreshListener {
            startPage = 1
            isRefresh = true
            netInfo(startPage)
        }
        findViewById<SmartRefreshLayout>(R.id.video_refresh).setOnLoadmoreListener {
            startPage++
            isRefresh = false
            netInfo(startPage)
        }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this@CaiTuVideoActivity, CaiTuVideoPlayActivity::class.java)
                    .putExtra("videoUrl", adapter.data[position].videoPreviewUrl)
                    .putExtra("title", adapter.data[position].keyword)
                    .putExtra("cover", adapter.data[position].videoCover)
            )
        }
    }
}
