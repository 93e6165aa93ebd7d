/*
 * Shows one wallpaper category as a two-column grid of image URLs fetched in pages of ten.
 * initData turns the "position" argument into a category id and loads the first page.
 * Pull-to-refresh resets start to 0 and sets isRefresh, so the next response replaces the list.
 * Load-more advances start by ten while it is below total. Each response is parsed with the app's
 * Gson into PicEntity and appended on the UI thread; the adapter's listener opens
 * PicDetailActivity with the URL as "path".
 */
package com.bj.carnet.mv

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.bj.carnet.MyApplication
import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.entity.PicEntity
import com.bj.carnet.net.HttpUtil
import kotlinx.android.synthetic.main.fragment_child_caitu.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CaiTuChildFragment : BaseFragment() {
    var type=0
    val adapter by lazy {
        PicAdapter()
    }
    override fun initData() {
      val position=arguments!!.getInt("position")
        // Positions 0 to 5 each map to their own category id, and any other position falls back to
        // the id used for 0.
        when(position){
            0->{
                type=1
            }
            1->{
                type=5
            }
            2->{
                type=6
            }
            3->{
                type=9
            }
            4->{
                type=11
            }
            5->{
                type=12
            }
            else->{
                type=1
            }
        }
        // Property initializers run at construction, so start is still 0 here and this asks for
        // the first page.
        newInfo(start)
    }
    var  start=0
    var total=0
    var isRefresh=false
    private fun newInfo(start:Int){
        // count=10 matches the step of ten used by load-more and by the failure rollback.
        val address = "http://wallpaper.apc.360.cn/index.php?c=WallPaperAndroid&a=getAppsByCategory&cid=$type&count=10&start=$start"
        HttpUtil.sendOkHttpRequest(address, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failed load-more steps start back, so the next one asks for the same page again.
                if (start > 0) this@CaiTuChildFragment.start = start - 10
                // Both indicators are stopped because the request may have come from either a
                // refresh or a load-more.
                dm_refresh?.finishRefresh()
                dm_refresh?.finishLoadmore()
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body()!!.string()
                val entity = MyApplication.gson.fromJson(responseData, PicEntity::class.java)
                // total bounds load-more; a "!!" here throws if the response has no total.
                total=entity.total!!.toInt()
                dm_refresh?.finishRefresh()
                dm_refresh?.finishLoadmore()
                // OkHttp calls back off the main thread, so the adapter's list is changed and
                // notified on the UI thread, unless the fragment has been left meanwhile.
                activity?.runOnUiThread {
                    // The list is cleared only once new data has arrived, so the old items stay
                    // visible while a refresh is in flight.
                    if(isRefresh){
                        adapter.data.clear()
                        isRefresh=false
                    }
                    for (i in entity.data!!){
                        adapter.data.add(i.url!!)
                    }
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    override fun initListener() {
        adapter.setNewsListener {
            startActivity(Intent(
                activity,
                PicDetailActivity::class.java
            ).putExtra("path", it))
        }
        dm_refresh.setOnRefreshListener {
            isRefresh=true
            start=0
         newInfo(start)
        }
        dm_refresh.setOnLoadmoreListener {
            // With total 25, start goes 0, 10, 20, then 30, which fetches a page past the end;
            // after that 30<25 fails and load-more only finishes.
            if(start<total){
                start+=10
                newInfo(start)
            }else{
                dm_refresh.finishLoadmore()
            }
            }
    }

    override fun initView(view: View) {
       // Two columns per row.
       dm_list.layoutManager=GridLayoutManager(
           activity,
           2
       )
        dm_list.adapter=adapter
    }

    override fun layoutId(): Int {
      return R.layout.fragment_child_caitu
    }
}
