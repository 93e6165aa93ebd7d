/*
 * Shows a paged list of search results for a fixed keyword and opens a detail screen when a row is
 * tapped. netInfo fetches 20 results at offset current, parses them with Gson, keeps the rows
 * whose abstractX is not empty, and hands them to the adapter on the UI thread. The refresh and
 * load-more listeners set current and isRefresh before each call, and isRefresh decides whether
 * the list is replaced or appended.
 */
package com.veltero.wangzhuanginfo.newwangzhuan

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.base.MyOkCallBack
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_wangzhuang.*
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class BaGuaFragment:BaseFragment() {

    val adapter by lazy { VelteRoAdapter()  }
    val gson by lazy { Gson()  }
    /**
     * Holds only the filtered rows of the latest page and is cleared on every successful response.
     */
    var news: MutableList<VelteRoEntity.DataBean> = mutableListOf()
    /**
     * Offset sent to the server, which goes 0, 20, 40 and so on. It counts server results, so a
     * page with filtered-out rows still advances it by 20.
     */
    var current  = 0
    /**
     * Load-more proceeds only when this is 1, so before the first response (-1) pulling up just
     * closes the footer.
     */
    var hasMore = -1
    /**
     * True replaces the list and false appends to it. It is reset to true after each successful
     * update.
     */
    var isRefresh = true


    override fun layoutId(): Int {
        return R.layout.fragment_wangzhuang
    }

    override fun initView(view: View) {
        jianzhi_rc.layoutManager = GridLayoutManager(activity,1)
        jianzhi_rc.adapter = adapter
    }

    override fun initListener() {

        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].id.isNullOrEmpty()){
                return@setOnItemClickListener
            }
            startActivity(Intent(activity,VelteRoDetailActivity::class.java).putExtra("id", adapter.data[position].id))
        }
        refresh.setOnRefreshListener {
            current = 0
            isRefresh = true
            netInfo()
        }

        refresh.setOnLoadmoreListener {
            if (hasMore != 1){
                refresh.finishLoadmore()
                return@setOnLoadmoreListener
            }
            isRefresh = false
            current += 20
            netInfo()
        }
    }

    override fun initData() {
        netInfo()
    }

    fun netInfo() {
        val url = "https://m.toutiao.com/search_content/?offset=${current}&count=20&format=json&keyword=八卦 娱乐"
        HttpUtil.sendOkHttpRequest(url,object: MyOkCallBack(){
            override fun okSuccess(response: Response) {
                val result = response.body()!!.string()
                val bean = gson.fromJson(result, VelteRoEntity::class.java)
                hasMore = bean.has_more
                news.clear()
                bean.data!!.forEach { if (!it.abstractX.isNullOrEmpty()){news.add(it)} }
                activity?.runOnUiThread {
                    // The response can arrive after the fragment's view is gone.
                    if (view == null) return@runOnUiThread
                    if(isRefresh){
                        // the adapter gets its own copy so later pages don't clear it
                        adapter.setNewData(ArrayList(news))
                    }else{
                        adapter.addData(news)
                    }
                    refresh.finishLoadmore()//关闭刷新
                    refresh.finishRefresh()//关闭刷新
                    isRefresh = true
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                super.onFailure(call, e)
                // A failed load-more steps back, so the next pull asks for the same page again.
                if (!isRefresh) current -= 20
                activity?.runOnUiThread {
                    if (view == null) return@runOnUiThread
                    refresh.finishLoadmore()//关闭刷新
                    refresh.finishRefresh()//关闭刷新
                }
            }
        })
    }
}
