/*
 * Mirrors ShiXiFragment but requests type=2, showing the results in a one-column grid and opening
 * the detail screen on tap. The lazily created adapter is shared by view setup, the click listener
 * and the response callback, so positions clicked refer to the most recently set list.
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

class XiaoShouFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.jianzhi
    override fun initView(view: View) {
        // One span makes the grid behave like a vertical list.
        this.view!!.findViewById<RecyclerView>(R.id.jianzhi_rc).layoutManager = GridLayoutManager(activity,1)
        this.view!!.findViewById<RecyclerView>(R.id.jianzhi_rc).adapter = adapter
    }

    override fun initListener() {
        // Each adapter item's id is passed as a string extra under the key "id".
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(activity,JianZhiDetailActivity::class.java).putExtra("id",adapter.data[position].id.toString()))
        }
    }

    val adapter by lazy { JianZhiAdapter() }
    val gson by lazy { Gson() }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://api.example/jianzhi/list?type=2", object : MyOkCallBack() {
            override fun okSuccess(response: Response) {
                // Parsing assumes a non-null body holding a JIanZhiEntity.
                val entity = gson.fromJson(response.body()!!.string(), JIanZhiEntity::class.java)
                // Replaces the whole list on the UI thread; a detached fragment makes activity
                // null and throws.
                activity!!.runOnUiThread { adapter.setNewData(entity.data!!.list) }
            }
        })
    }

}
