/*
 * Shows a paged list of jokes with pull-to-refresh and load-more. Requests go through
 * secondPresent.joke(page), and results come back through success or fail, which end the matching
 * refresh or load-more animation. isRefresh records which gesture started the request, and
 * currentPage and totalPage limit how far load-more can go.
 */
package com.bj.carnet.ui.fragment

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.adapter.JokeAdapter
import com.bj.carnet.base.BaseFragment
import com.example.lib.entity.JokeEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SecondFragment : BaseFragment() {
    val adapter by lazy { JokeAdapter() }
    /**
     * True only between a pull-to-refresh and its result; it decides whether success clears the
     * list and which finish call runs.
     */
    var isRefresh = false;
    override fun layoutId(): Int {
        return R.layout.fragmemt_second
    }

    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.joke_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.joke_list).addItemDecoration(
            DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.joke_list).adapter = adapter
    }

    /**
     * The last page requested; it starts at 1 to match the request made in initData.
     */
    var currentPage = 1
    /**
     * Stays 0 until the first success, so a load-more before then only stops the animation, since
     * 1 < 0 is false.
     */
    var totalPage = 0
    override fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.joke_refresh).setOnRefreshListener {
            isRefresh = true;
            currentPage = 1
            secondPresent.joke(currentPage)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.joke_refresh).setOnLoadmoreListener {
            isRefresh = false;

            // With currentPage 3 and totalPage 3, no request is sent and the load-more animation
            // is stopped.
            if (currentPage < totalPage) {
                currentPage++
                secondPresent.joke(currentPage)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.joke_refresh).finishLoadmore()
            }

        }
    }


    override fun initData() {
        // isRefresh is false here, so this first page is appended and success calls
        // finishLoadmore.
        secondPresent.joke(1);
    }

    override fun success(code: Int, result: Any?) {
        // Only code 0 updates the list; other codes leave the list and the animation state as they
        // are.
        if (code == 0) {
            val entity = result as JokeEntity
            if (isRefresh == true) {
                isRefresh = false
                adapter.data.clear()
                requireView().findViewById<SmartRefreshLayout>(R.id.joke_refresh).finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.joke_refresh).finishLoadmore()
            }
            // Taken from every response, so the page limit follows the server's latest count.
            totalPage = entity.RESULT!!.total_page
            adapter.data.addAll(entity.RESULT!!.words_joke!!)
            adapter.notifyDataSetChanged()
        }

    }

    override fun fail(code: Int, result: Throwable?) {
        // The list and currentPage are left unchanged; only the flag is reset and the spinner
        // stopped.
        if (isRefresh) {
            isRefresh = false
            requireView().findViewById<SmartRefreshLayout>(R.id.joke_refresh).finishRefresh()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.joke_refresh).finishLoadmore()
        }
    }
}
