/*
 * Shows a tabbed, paged news list. initData asks homePresent for the tab titles, and success code
 * 0 turns each title into a tab. Selecting a tab, pulling to refresh or loading more each calls
 * homePresent.listNews with the current title and page, and success code 1 then replaces or
 * extends the adapter's items. The listeners and the callbacks share currentPage, totalPage and
 * isRefresh. isRefresh decides whether the list is cleared and which spinner is finished.
 */
package com.bj.carnet.ui.fragment

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.bj.carnet.R
import com.bj.carnet.adapter.NewsListAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.ui.activity.NewsDetailActivity
import com.example.lib.entity.NewListEntity
import com.example.lib.entity.NewsTabEntity

import kotlinx.android.synthetic.main.fragmemt_home.*

class HomeFragment : BaseFragment() {
    val adapter: NewsListAdapter by lazy {
        NewsListAdapter()
    }
    // Holds the text of the selected tab. It stays null until a tab is selected, so a refresh
    // before then passes null as the title.
    var title: String? = null

    override fun initView(view:View) {
        news_list.layoutManager = GridLayoutManager(context, 1)
        news_list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        news_list.adapter = adapter
    }

    var currentPage = 1
    var isRefresh = false
    // Stays 0 until the first list response arrives, so a load-more before then only finishes the
    // spinner.
    var totalPage = 0
    override fun initListener() {
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentPage=1
                isRefresh=true
                // Assumes the listener is always handed a non-null tab.
                title=tab!!.text.toString()
                homePresent.listNews(title,currentPage)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
        adapter.setNewsListener {
            val intent=Intent(context,NewsDetailActivity::class.java)
            intent.putExtra("newsId",it)
            startActivity(intent)
        }
        refresh.setOnRefreshListener {
            isRefresh=true
            currentPage=1
            homePresent.listNews(title,currentPage)
        }
        refresh.setOnLoadmoreListener {
            isRefresh=false
            // Example: with currentPage 2 and totalPage 3, page 3 is requested. Once currentPage
            // reaches 3, the spinner just closes.
            if (currentPage < totalPage) {
                currentPage++
                homePresent.listNews(title,currentPage)
            } else {
                refresh.finishLoadmore()
            }
        }
    }

    override fun initData() {
        homePresent.newsTab()
    }

    override fun layoutId(): Int {
        return R.layout.fragmemt_home
    }

    override fun success(code: Int, result: Any?) {
        when (code) {
            0 -> {
                // Code 0 carries the tab titles and code 1 carries one page of news. The casts
                // throw if a result of another type arrives with these codes.
                result as NewsTabEntity
                for (s in result.RESULT){
                    tab.addTab(tab.newTab().setText(s))
                }
            }
            1->{
                result as NewListEntity
                // A refresh replaces the list, while load-more appends to it.
                if (isRefresh){
                    adapter.data.clear()
                    isRefresh=false
                    refresh.finishRefresh()
                }
                totalPage=result.RESULT!!.allPage
                adapter.data.addAll(result.RESULT!!.newsList!!)
                adapter.notifyDataSetChanged()
                // This runs after a refresh as well as after a load-more, so whichever spinner is
                // open gets closed.
                refresh.finishLoadmore()
            }
            else ->{

            }
        }

    }

    override fun fail(code: Int, result: Throwable?) {
        // Uses the same flag as success to close only the spinner that started the request.
        if (isRefresh){
            isRefresh=false
            refresh.finishRefresh()
        }else{
            refresh.finishLoadmore()
        }
    }
}
