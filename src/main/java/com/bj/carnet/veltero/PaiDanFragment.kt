/*
 * Lists type-3 part-time jobs from the list endpoint in a single-column grid. initView attaches
 * the lazily created adapter, initData fills it once the response is parsed, and a click on a row
 * opens JianZhiDetailActivity for that row's id.
 */
package com.bj.carnet.veltero

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.base.MyOkCallBack
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.jianzhi.*
import okhttp3.Response

class PaiDanFragment:BaseFragment() {
    override fun layoutId(): Int {
        return R.layout.jianzhi
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://app.jobs.example/jianzhi/list?type=3",object :MyOkCallBack(){
            override fun okSuccess(response: Response) {
                val entity=gson.fromJson(response.body()!!.string(),JIanZhiEntity::class.java)
                // activity!! throws if the fragment is no longer attached when the response
                // arrives.
                activity!!.runOnUiThread {
                    // setNewData replaces the whole list, and data!! throws if the response has no
                    // data.
                    adapter.setNewData(entity.data!!.list)
                }
            }
        })
    }
    /**
     * The same lazy instance is used by initView, initData and the click listener, so fetched rows
     * appear in the attached RecyclerView.
     */
    val adapter by lazy {
        JianZhiAdapter()
    }

    override fun initListener() {
        // The id is sent as a String because the detail screen reads it with getStringExtra.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(activity,JianZhiDetailActivity::class.java).putExtra("id",adapter.data[position].id.toString()))
        }
    }
    val gson by lazy {
        Gson()
    }
    override fun initView(view: View) {
        // A span count of 1 places one item per row.
        jianzhi_rc.layoutManager = GridLayoutManager(activity,1)
        jianzhi_rc.adapter = adapter

    }
}
