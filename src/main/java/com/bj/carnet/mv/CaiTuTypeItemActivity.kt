/*
 * Shows one category's pictures in a three-column staggered grid, fetched 30 per page from a
 * remote listing. initData reads the category id and title from the launching Intent and loads
 * page 1. Pull-to-refresh and load-more on the same refresh layout both call newInfo with the page
 * held in start. Each gesture first sets isRefresh, which tells the response handler whether to
 * replace the list or append to it. Tapping a picture opens PicDetailActivity with that item's img
 * value as the "path" extra.
 */
package com.bj.carnet.mv

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.MyApplication
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.net.HttpUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CaiTuTypeItemActivity : BaseActivity() {
    val adapter by lazy {
        CaiTuTypeAdapter()
    }
    /**
     * Page number, sent as the "first" query value and as its offset skip=(start-1)*30. Refresh resets
     * it to 1 and load-more increments it before the request, so the first load-more asks for page 2;
     * a load-more that fails steps it back, so the next one asks for the same page again.
     */
    var start = 1
    override fun layoutId(): Int {
        return R.layout.activity_cai_tu_type_item
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.caitu_item_list).layoutManager = StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL
        )
        findViewById<RecyclerView>(R.id.caitu_item_list).adapter = adapter

    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, PicDetailActivity::class.java).putExtra("path", adapter.data[position].img))
        }

        findViewById<SmartRefreshLayout>(R.id.dm_refresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Set before the request so the response handler replaces the whole list instead
                // of appending to it.
                isRefresh = true
                start = 1
                newInfo(start)
            }


        })
        findViewById<SmartRefreshLayout>(R.id.dm_refresh).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // False makes the response append its items after the ones already shown.
                isRefresh = false
                newInfo(++start)
            }
        })
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    var isRefresh = false
    /**
     * Category id, filled in initData from the "id" extra; it goes into the request path, so it
     * must be set before newInfo runs.
     */
    var id: String? = null
    override fun initData() {
        id = intent.getStringExtra("id")
        findViewById<TextView>(R.id.des).text = intent.getStringExtra("title")
        // isRefresh is still false here, so the first page is appended to the empty adapter rather
        // than set through setNewData.
        newInfo(1)

    }

    /**
     * The start parameter shadows the field of the same name, and the URL uses the page passed in.
     * For example, start 3 gives first=3 and skip=60.
     */
    private fun newInfo(start: Int) {
        Log.i("neturl","http://service.aibizhi.adesk.com/v1/vertical/category/${id}/vertical?limit=30&adult=false&first=${start}&skip=${(start - 1) * 30}&order=new")
        HttpUtil.sendOkHttpRequest("http://service.aibizhi.adesk.com/v1/vertical/category/${id}/vertical?limit=30&adult=false&first=${start}&skip=${(start - 1) * 30}&order=new", object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The body is read once and parsed on the callback's thread; only the adapter
                // update below is moved to the UI thread.
                val picdata = MyApplication.gson.fromJson(response.body()!!.string(), CaiTuTypeEntity::class.java)
                findViewById<SmartRefreshLayout>(R.id.dm_refresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.dm_refresh).finishLoadmore()
                // Adapter changes are posted to the UI thread because the network callback may run
                // on another thread. An answer without res.vertical (an error) leaves the list as it was.
                runOnUiThread {
                    val vertical = picdata.res?.vertical ?: return@runOnUiThread
                    if (isRefresh) {
                        // Cleared so that only the response to a refresh replaces the data; later
                        // load-more responses append.
                        isRefresh = false
                        adapter.setNewData(vertical)
                    } else {
                        adapter.addData(vertical)
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // Here start is the parameter, not the field. A failed request for page 3 sets the
                // field to 2, while a failed page 1 leaves it at 1.
                if (start > 1) this@CaiTuTypeItemActivity.start = start - 1
                findViewById<SmartRefreshLayout>(R.id.dm_refresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.dm_refresh).finishLoadmore()

            }
        })
    }
}
