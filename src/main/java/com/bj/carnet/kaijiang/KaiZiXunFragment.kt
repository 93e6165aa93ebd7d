/*
 * Loads a paged news list by POSTing form fields to a remote endpoint, then shows the articles in
 * a single-column RecyclerView inside a SmartRefreshLayout. A pull-to-refresh resets page to 1 and
 * replaces the adapter data, while a load-more advances page and appends to it. The fields page,
 * isRefresh and totalPage carry state between the listeners and the asynchronous callback. Each
 * listener sets page and isRefresh before calling initData; the callback stores totalPage, reads
 * isRefresh to choose replace or append, then sets isRefresh back to true. Both finishRefresh and
 * finishLoadmore run on completion, so whichever animation is active stops.
 */
package com.bj.carnet.kaijiang

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.bj.carnet.MyApplication
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class KaiZiXunFragment : BaseFragment() {
    val adapter: KaiJiangZiXunAdapter by lazy { KaiJiangZiXunAdapter() }
    /**
     * One-based page number, read into the "page" form field when initData builds each request.
     */
    var page = 1
    var isRefresh = true
    /**
     * Stays -1 until the first response arrives, so a load-more before then gives page 2 > -1 and
     * only shows the toast.
     */
    var totalPage = -1
    override fun initData() {
        val okHttpClient = OkHttpClient()
        val formBody = FormBody.Builder()
        formBody.add("bigtype", "cp")
        formBody.add("smalltype", "wycp")
        formBody.add("pageSize", "20")
        formBody.add("appid", "YOUR_APP_ID")
        formBody.add("userid", "")
        // The value is captured here, so listeners must change page before they call initData.
        formBody.add("page", page.toString())
        val request = Request.Builder().url("http://api.lottery-news.example/home/index/index").post(formBody.build()).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.i("aaaa", e.message)
                // A failed load-more steps the page back, so the next one asks for it again.
                if (!isRefresh) page--
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishLoadmore()
                view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishRefresh()
            }


            override fun onResponse(call: Call, response: Response) {

                // Parsing runs on the callback thread; totalPage is updated before the UI work is
                // posted.
                val success = MyApplication.gson.fromJson<KaiZiXunEntity>(response.body()!!.string(), KaiZiXunEntity::class.java)
                totalPage = success.totalPage
                activity?.runOnUiThread {
                    // The fragment's view can be gone by the time the response arrives, so the UI
                    // update is skipped in that case.
                    if (view == null) return@runOnUiThread
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                    if (isRefresh) {
                        // setNewData replaces the whole list on a refresh or on the first load,
                        // whereas addData appends the next page.
                        adapter.setNewData(success.data)
                    } else {
                        adapter.addData(success.data!!)
                    }
                    // Resetting to true means a later request replaces the data unless the
                    // load-more listener sets this flag to false first.
                    isRefresh = true

                }


            }

        })
    }

    override fun initView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.kaijiang_rc).layoutManager = GridLayoutManager(activity, 1)
        this.view!!.findViewById<RecyclerView>(R.id.kaijiang_rc).adapter = adapter
    }

    override fun initListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // A refresh restarts from the first page and replaces the current list.
                page = 1
                isRefresh = true
                initData()
            }

        })
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // For example, with totalPage 5, the fragment stops requesting once page passes 5
                // and shows the no-more-data toast.
                page++
                if (page > totalPage) {
                    ToastUtils.showToastGravityCenter("没有更多数据了")
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                    isRefresh = true
                    return
                }
                // Marks the request as load-more so both the response and failure paths take their
                // append/step-back branches.
                isRefresh = false
                initData()
            }

        })

    }

    override fun layoutId(): Int {
        return R.layout.fragment_kai_zi_xun
    }

}
