/*
 * Shows a single-column list of search results for a fixed keyword, fetched twenty at a time from
 * a JSON search endpoint and paged by offset. Pull-to-refresh resets the offset to zero and
 * replaces the list. Load-more advances the offset by twenty and appends, but only while the last
 * response reported has_more as 1. Each response is parsed with Gson and filtered into news. The
 * adapter is then updated on the UI thread. current, hasMore and isRefresh are shared by the
 * listeners and the network callback, and they decide which page is fetched and whether it
 * replaces or extends the list.
 */
package com.veltero.wangzhuanginfo.newwangzhuan

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.base.MyOkCallBack
import com.bj.carnet.net.HttpUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class VelteroFragment : BaseFragment() {
    val adapter by lazy {
        VelteRoAdapter()
    }
    val gson by lazy {
        Gson()
    }

    /**
     * Holds only the filtered entries of the latest response, because it is cleared at the start
     * of every successful parse.
     */
    var news: MutableList<VelteRoEntity.DataBean> = mutableListOf()

    /**
     * This is the offset sent to the server. It moves in steps of 20 to match count=20, so pages
     * start at 0, 20, 40 and so on.
     */
    var current = 0
    /**
     * Starts at -1, so load-more does nothing until a first response has set it.
     */
    var hasMore = -1
    /**
     * Decides in the UI step whether a page replaces the adapter data (true) or is appended to it
     * (false).
     */
    var isRefresh = true

    override fun initView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.jianzhi_rc).layoutManager =
            GridLayoutManager(activity, 1)
        this.view!!.findViewById<RecyclerView>(R.id.jianzhi_rc).adapter = adapter

    }

    override fun initListener() {
        // Entries whose id is null or empty are ignored. Otherwise the id is passed to the detail
        // screen as the "id" extra.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (adapter.data[position].id.isNullOrEmpty())
                return@OnItemClickListener
            startActivity(
                Intent(
                    activity, VelteRoDetailActivity::class.java
                ).putExtra(
                    "id",
                    adapter.data[position].id
                )
            )

        }

        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            current=0
            isRefresh=true
            netInfo()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadmoreListener {
            // Unless the server last reported has_more as 1, no request is sent and the
            // indicator is closed here.
            if(hasMore!=1) {
                it.finishLoadmore()
                return@setOnLoadmoreListener
            }
            isRefresh=false
            // Example: after the first page current is 0, and this makes it 20, so the next
            // request asks for entries 20 to 39.
            current+=20
            netInfo()
        }

    }

    override fun initData() {
        netInfo()
    }

    fun netInfo(){
        HttpUtil.sendOkHttpRequest(
            "https://m.toutiao.com/search_content/?offset=$current&count=20&format=json&keyword=网赚 网络赚钱 赚钱",
            object :
                MyOkCallBack() {
                override fun okSuccess(response: Response) {

                    val entity = gson.fromJson(response.body()!!.string(), VelteRoEntity::class.java)
                    hasMore=entity.has_more
                    news.clear()
                    // keep only entries that have an abstract
                    for(item in entity.data!!){

                        if(!item.abstractX.isNullOrEmpty()){
                            news.add(item)
                        }
                    }

                    activity?.runOnUiThread {
                        // The fragment's view may be gone by the time the response arrives, and
                        // the update is then dropped.
                        if (view == null) return@runOnUiThread
                        if (isRefresh) {
                            adapter.setNewData(ArrayList(news)) // its own copy: news is cleared on the next response
                        } else {
                            adapter.addData(news)
                        }
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                        // Resetting the flag here means a request that doesn't set it itself, such
                        // as the one from initData, replaces the list.
                        isRefresh = true
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    super.onFailure(call, e)
                    // A failed load-more steps back, so the next pull asks for the same page again.
                    if (!isRefresh) current -= 20
                    activity?.runOnUiThread {
                        if (view == null) return@runOnUiThread
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                    }
                }
            })
    }


    override fun layoutId(): Int {
        return R.layout.fragment_wangzhuang

    }


}
