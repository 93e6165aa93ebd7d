/*
 * Shows a one-column list of part-time postings fetched over HTTP and opens a detail screen when a
 * row is tapped. initView attaches a layout manager and the lazily built adapter. initData
 * requests the list, parses it with gson and hands it to that adapter on the UI thread.
 * initListener reads the tapped row back from the adapter's data.
 */
package com.bj.carnet.veltero

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.base.MyOkCallBack
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import okhttp3.Response

class JIanZhiFragment:BaseFragment() {

    val adapter by lazy {
        JianZhiAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.jianzhi
    }

    override fun initView(view: View) {
        // A GridLayoutManager with a span count of 1 puts one row per line, like a vertical list.
        requireView().findViewById<RecyclerView>(R.id.jianzhi_rc).layoutManager=
            GridLayoutManager(
                activity,
                1
            )
        requireView().findViewById<RecyclerView>(R.id.jianzhi_rc).adapter=adapter
    }

    override fun initListener() {
        // The position indexes adapter.data, so the extra carries the tapped row's id as a string.
        adapter.setOnItemClickListener { _, _, position ->
           startActivity(
               Intent(
                   activity,
                   JianZhiDetailActivity::class.java
               ).putExtra("id",adapter.data[position].id.toString())
           )
        }
    }

    override fun initData() {
        val url="http://parttime.example/jianzhi/list?city=1"

        HttpUtil.sendOkHttpRequest(url,object:MyOkCallBack(){
            override fun okSuccess(response: Response) {
                // The body is read once as a string, and a null body makes the !! throw here.
                val entity=gson.fromJson<JIanZhiEntity>(response.body()!!.string(),JIanZhiEntity::class.java)
                // setNewData changes views, so it is posted to the UI thread, where a null data
                // holder throws at the !!.
                activity!!.runOnUiThread {
                    adapter.setNewData(entity.data!!.list)
                }
            }

        })
    }
    val gson by lazy {
        Gson()
    }

}
