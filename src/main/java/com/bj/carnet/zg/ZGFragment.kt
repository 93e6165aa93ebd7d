/*
 * Loads entries by category tab from a remote query, twelve rows per page, into a one-column list
 * with pull-to-refresh and load-more. initData() adds ten category tabs and passes the first one
 * to onTabSelected. That clears the list, resets the page and sends the request. The response
 * callback parses the body with Gson and stores the total. On the UI thread it then finishes both
 * spinners and appends the rows, or replaces them after a refresh. The tab listener, the refresh
 * and load-more listeners and the network callbacks all share currentPage, isRefresh, total and
 * selectTab.
 */
package com.bj.carnet.zg

import android.content.Intent
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.ToastUtils
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ZGFragment : BaseFragment(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    /**
     * Entry count from the last response. Load-more compares it with the number of rows the pages
     * fetched so far can hold.
     */
    var total: Int = 0
    val adapter by lazy { ZGAdapter() }
    var currentPage = 1
    val gson: Gson by lazy { Gson() }
    /**
     * Set by pull-to-refresh so the next response with rows replaces the list instead of appending
     * to it. It is cleared on failure or once rows arrive.
     */
    var isRefresh = false
    /**
     * The tab whose category refresh and load-more query again.
     */
    var selectTab: TabLayout.Tab? = null
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Old rows are dropped before the request so entries from two tabs never mix in one list; a
     * tab starts at page 1.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        currentPage = 1
        selectTab = tab
        initData(tab)
    }

    /**
     * The tab text becomes the type parameter and currentPage the page. rows=12 matches the 12
     * used in the load-more check. The tab must be non-null because of the !!.
     */
    private fun initData(tab: TabLayout.Tab?) {
        HttpUtil.sendOkHttpRequest(
            "http://api.avatardata.cn/ZhouGongJieMeng/QueryType?key=YOUR_API_KEY&type=${tab!!.text}&page=${currentPage}&rows=12",
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    isRefresh = false
                    // A failed load-more steps back, so the next pull asks for the same page again.
                    if (currentPage > 1) currentPage--
                    activity?.runOnUiThread {
                        // The view may be gone by the time the callback runs. In that case nothing
                        // is touched.
                        if (view == null) return@runOnUiThread
                        // Both spinners are finished because this one failure path serves the
                        // first load, refresh and load-more alike.
                        view!!.findViewById<SmartRefreshLayout>(R.id.zg_refresh).finishRefresh()
                        view!!.findViewById<SmartRefreshLayout>(R.id.zg_refresh).finishLoadmore()
                    }

                }

                override fun onResponse(call: Call, response: Response) {
                    val info = gson.fromJson<ZGInfoEntity>(response.body()!!.string(), ZGInfoEntity::class.java)
                    // Written on the callback thread before the UI post. Load-more reads it later.
                    total = info.total
                    // The callback may run off the main thread, so the rows and their notify are
                    // posted to the UI thread.
                    activity?.runOnUiThread {
                        if (view == null) return@runOnUiThread
                        view!!.findViewById<SmartRefreshLayout>(R.id.zg_refresh).finishRefresh()
                        view!!.findViewById<SmartRefreshLayout>(R.id.zg_refresh).finishLoadmore()
                        // With a null result the current rows stay, and isRefresh keeps its value.
                        if (info.result != null) {
                            // On refresh the old rows are cleared only now, so the list stays
                            // filled until the new page is ready.
                            if (isRefresh) {
                                isRefresh = false
                                adapter.data.clear()
                            }
                            adapter.data.addAll(info.result)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

            }
        )
    }

    override fun initView(view: View) {
        // A grid with one span lays the rows out as a single column.
        this.view!!.findViewById<RecyclerView>(R.id.zg_rc).layoutManager = GridLayoutManager(context, 1)
        this.view!!.findViewById<RecyclerView>(R.id.zg_rc).adapter = adapter
    }

    override fun initListener() {
        // With the fragment as listener, every tab change runs onTabSelected.
        view!!.findViewById<TabLayout>(R.id.zg_tab).setOnTabSelectedListener(this)
        // Item clicks are currently ignored
        adapter.setHistoryListener {
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.zg_refresh)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // Refresh restarts at page 1, and the flag makes the response replace the rows
                    // rather than append to them.
                    currentPage = 1
                    isRefresh = true
                    initData(selectTab)
                }
            })
        view!!.findViewById<SmartRefreshLayout>(R.id.zg_refresh)
            .setOnLoadmoreListener(object : OnLoadmoreListener {
                override fun onLoadmore(refreshlayout: RefreshLayout) {
                    // Loads more only while the server total is larger than the pages fetched
                    // times 12. For example, with total 30 at page 2, 30 > 24, so page 3 is
                    // requested. At page 3, 30 > 36 fails and the toast shows instead.
                    if (total > currentPage * 12) {
                        currentPage++
                        initData(selectTab)
                    } else {
                        ToastUtils.showToastGravityCenter("没有更多数据了")
                        // No request is sent on this branch, so the load-more spinner has to be
                        // closed here.
                        view!!.findViewById<SmartRefreshLayout>(R.id.zg_refresh).finishLoadmore()
                    }
                }

            })
        view!!.findViewById<FloatingActionButton>(R.id.search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The search button opens ZgSearchActivity.
                startActivity(Intent(activity, ZgSearchActivity::class.java))
            }
        })
    }

    override fun initData() {
        // Ten category tabs are added in this order. Each tab's text is what the query sends as
        // its type.
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("生活类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("物品类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("人物类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("植物类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("活动类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("建筑类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("动物类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("自然类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("鬼神类")
        )
        view!!.findViewById<TabLayout>(R.id.zg_tab).addTab(
            view!!.findViewById<TabLayout>(R.id.zg_tab).newTab().setText("其他类")
        )
        // Calls onTabSelected directly with the first tab, which sets selectTab and loads page 1
        // of that category.
        onTabSelected(view!!.findViewById<TabLayout>(R.id.zg_tab).getTabAt(0))
    }

    override fun layoutId(): Int {
        return R.layout.fragment_zg
    }

}
