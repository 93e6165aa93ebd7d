/*
 * Shows a two-column grid of pictures fetched over HTTP for one category and opens a detail screen
 * for the tapped picture. loadPic sends the request, parses the JSON body into PicEntity with the
 * shared Gson, and refills the shared adapter's url list on the UI thread. The listener set on
 * that same adapter receives the tapped url and forwards it as the "path" extra to
 * PicDetailActivity.
 */
package com.bj.carnet.newmv

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.entity.PicEntity
import com.bj.carnet.mv.PicDetailActivity
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.android.synthetic.main.activity_aiqingmeitu.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AiqingmeituActivity : BaseActivity() {
    /**
     * A single Gson instance is created lazily on the first parse and reused for every later
     * response.
     */
    val gson by lazy {
        Gson()
    }
    /**
     * Lazy, so initView, initListener and the network callback all share one adapter, and
     * whichever touches it first creates it.
     */
    val adapter by lazy {
        PicAdapter()
    }

    override fun initData() {
        super.initData()
        // The category id is put into the query string as is, so "30" becomes cid=30.
        loadPic("30")
    }

    override fun initListener() {
        super.initListener()
        md_back.setOnClickListener {
            finish()
        }
        // The lambda receives the url string stored in adapter.data for the tapped item.
        adapter.setNewsListener {
            startActivity(Intent(this@AiqingmeituActivity, PicDetailActivity::class.java).putExtra("path", it))
        }
    }

    override fun initView() {
        super.initView()
        // Two columns; the vertical divider draws lines between rows.
        aiqing.layoutManager = GridLayoutManager(this, 2)
        aiqing.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        aiqing.adapter = adapter
    }

    private fun loadPic(cid: String) {
        HttpUtil.sendOkHttpRequest("http://wallpaper.apc.360.cn/index.php?c=WallPaperAndroid&a=getAppsByCategory&cid=$cid", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read as a string once; `!!` throws if the body is null, as do the
                // later `!!` on data and on each url inside the UI block.
                val fromJson = gson.fromJson(response.body()!!.string(), PicEntity::class.java)
                // The list is rebuilt and the adapter refreshed on the UI thread. Clearing first
                // makes each response replace the grid contents rather than append to them.
                runOnUiThread {
                    adapter.data.clear()
                    fromJson.data!!.forEach {
                        adapter.data.add(it.url!!)
                    }
                    adapter.notifyDataSetChanged()
                }
                val open = resources.assets.open("CenterWeatherCityCode.json")
                val bytes = ByteArray(open.available())
                open.read(bytes)
                open.close()
                Log.i("jspntos", String(bytes, Charset.defaultCharset()))
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_aiqingmeitu
    }
}
