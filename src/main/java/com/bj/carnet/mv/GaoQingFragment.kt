/*
 * Shows a three-column grid of categories fetched over HTTP and opens a detail activity when one
 * is tapped. initView attaches the grid layout and the lazily created adapter to the recycler
 * view. initData requests the category list, parses it with Gson on the callback thread and gives
 * the list to the adapter on the UI thread. initListener reads the id and name for the tapped
 * position from that same adapter's data.
 */
package com.bj.carnet.mv

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.ToastUtils
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class GaoQingFragment : BaseFragment() {
    val gson: Gson by lazy { Gson() }
    val adapter: GaoQingAdapter by lazy { GaoQingAdapter() }
    override fun initView(view: View) {
        getView()!!.findViewById<RecyclerView>(R.id.rc_gaoqing).layoutManager=
                GridLayoutManager(activity,3)
        getView()!!.findViewById<RecyclerView>(R.id.rc_gaoqing).adapter=adapter
    }

    override fun initListener() {
        // The lambda's first parameter shadows the adapter field, so the field is reached through
        // this.adapter, and position indexes the list set by initData.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(activity,CaiTuTypeItemActivity::class.java)
                    .putExtra("id",this.adapter.data[position].id)
                    .putExtra("title",this.adapter.data[position].name))
        }
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://service.aibizhi.adesk.com/v1/vertical/category?adult=false&first=1",
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // OkHttp calls this on a background thread, so parsing happens here and
                        // only the adapter update is posted to the UI thread; the body is assumed
                        // non-null.
                        var picdata = gson.fromJson(response.body()!!.string(),
                                GaoQingEntity::class.java)
                        // When the fragment is detached, activity is null and the result is
                        // dropped without touching the views.
                        activity?.runOnUiThread {
                            // Only code 0 counts as success, and only then is the category list
                            // read (none when res is absent).
                            if (picdata.code == 0) {
                                adapter.setNewData(picdata.res?.category)
                            } else {
                                ToastUtils.showToastGravityCenter("获取信息失败")
                            }
                        }

                    }

                })
    }

    override fun layoutId(): Int {
        return R.layout.activity_gaoqing
    }
}
