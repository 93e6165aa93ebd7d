/*
 * Pages through a list of films now showing, fetched over HTTP with HttpUtil and an OkHttp
 * callback, then parsed with Gson into MovieEntity for MovieAdapter. initData loads page 1.
 * Refresh reloads page 1 and sets isRefresh, while load-more moves currentPage forward while it is
 * below totalPage. The listeners and the callbacks share isRefresh, which decides whether the list
 * is cleared and which spinner is finished.
 */
package com.bj.carnet.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.bj.carnet.R
import com.bj.carnet.adapter.MovieAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.entity.MovieEntity
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_movie.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException

class MovieFragment: BaseFragment() {
    var isRefresh=false
    val gson: Gson by lazy {
        Gson()
    }
    override fun layoutId(): Int {
        return R.layout.fragment_movie
    }
    var currentPage=1
    /**
     * Stays -1 until the first response arrives, so a load-more before then only finishes the
     * spinner.
     */
    var totalPage=-1
    val adapter: MovieAdapter by lazy {
        MovieAdapter()
    }
    override fun initView(view:View) {
        movie_list.layoutManager=LinearLayoutManager(context)
        movie_list.adapter=adapter
    }

    override fun initListener() {
        movie_refresh.setOnRefreshListener{
            isRefresh=true
            currentPage=1
            getInfo(currentPage)
        }
        movie_refresh.setOnLoadmoreListener{
            isRefresh=false
            // Example: if total is 45, totalPage is (45+19)/20 = 3. Pages 1 to 3 load, and after
            // that load-more only closes the spinner.
            if (currentPage<totalPage){
                currentPage++
                getInfo(currentPage)
            }else{
                movie_refresh.finishLoadmore()
            }
        }
    }

    override fun initData() {
        // isRefresh is false here, so the first page is appended to the empty list.
        getInfo(1)
    }

    private fun getInfo(page: Int) {
        // Page numbers are 1-based, and start is an item offset: page 3 gives start=40.
        HttpUtil.sendOkHttpRequest("https://api.douban.com/v2/movie/in_theaters?apikey=YOUR_API_KEY&start="+(page-1)*20,object:Callback{
            // Safe calls skip the spinner when the fragment's view is already gone.
            override fun onFailure(call: Call, e: IOException) {
                if (isRefresh){
                    movie_refresh?.finishRefresh()
                    isRefresh=false
                }else{
                    movie_refresh?.finishLoadmore()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // The body is read and parsed on the callback's thread before switching to the UI
                // thread.
                val movieEntity=gson.fromJson(response.body()!!.string(),MovieEntity::class.java)
                // OkHttp calls onResponse off the main thread, so the page is applied to the
                // adapter, and the adapter told, on the UI thread; a screen left meanwhile takes none.
                activity?.runOnUiThread {
                if (view == null) return@runOnUiThread
                // The response's total, in pages of 20 films (start is an offset), becomes the
                // bound that load-more compares currentPage against.
                totalPage=(movieEntity.total+19)/20
                if (isRefresh){
                    adapter.data.clear()
                    movie_refresh.finishRefresh()
                    isRefresh=false
                }
                movie_refresh.finishLoadmore()
                adapter.data.addAll(movieEntity.subjects!!)
                adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
