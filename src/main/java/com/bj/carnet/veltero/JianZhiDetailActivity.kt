/*
 * Shows one part-time job's details. It reads the "id" string extra, requests the detail endpoint
 * with that id through HttpUtil, and parses the response body into JianZhiDetailEntity with a
 * lazily created Gson. It then copies the nested detail record's fields into the layout's text
 * views on the UI thread.
 */
package com.bj.carnet.veltero

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.base.MyOkCallBack
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_jianzhi_detail.*
import okhttp3.Response

class JianZhiDetailActivity:BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_jianzhi_detail
    }

    override fun initView() {
        super.initView()
        common_back.setOnClickListener { finish() }
    }

    override fun initData() {
        // The title text is set before super.initData() runs.
        tv_common_title.setText("兼职详情")

        super.initData()
        val id = intent.getStringExtra("id")
        HttpUtil.sendOkHttpRequest("http://app.jobs.example/jianzhi/detail?id=$id", object : MyOkCallBack() {
            override fun okSuccess(response: Response) {
               val bean= gson.fromJson(response.body()!!.string(),JianZhiDetailEntity::class.java)
                // Each !! throws a NullPointerException if the body, data or detail is null, so no
                // view is filled in that case.
                val item=bean!!.data!!.detail!!
                runOnUiThread {
                    type.setText(item.type)
                    titles.setText(item.title)
                    // count is a String, so this calls setText with text; an Int here would be
                    // treated as a resource id.
                    people_num.setText(item.count)
                    company.setText(item.publisher)
                    sex.setText(item.sex)
                    request.setText(item.req)
                    work_time.setText(item.time)
                    work_content.setText(item.detail)
                    detail_address.setText(item.addr)
                    lianxiren.setText(item.contact)
                }
            }
        })
    }

    val gson by lazy {
        Gson()
    }
}
