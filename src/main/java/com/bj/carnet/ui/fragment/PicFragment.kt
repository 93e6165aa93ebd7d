/*
 * Shows image categories as tabs and the chosen category's images in a grid, and sets a tapped
 * image as the device wallpaper. initData fetches the category list into data, adds one tab per
 * category on the UI thread and then selects tab 0 by hand. onTabSelected picks a column count and
 * calls loadPic with that category's id, which replaces the adapter's URL list. data is shared
 * state between these steps, so a tab can only be handled once the category response has arrived.
 */
package com.bj.carnet.ui.fragment

import android.app.WallpaperManager
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.entity.PicEntity
import com.bj.carnet.entity.PicTabEntity
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.BitmapFileSetting
import com.bj.carnet.util.ToastUtils
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PicFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    /**
     * Holds image URL strings taken from each category response; created lazily on first use in
     * initView.
     */
    val adapter by lazy { PicAdapter() }
    val gson by lazy { Gson() }
    /**
     * Null until the category response is parsed; onTabSelected dereferences it with !!.
     */
    var data: PicTabEntity? = null
    var title: String? = null

    override fun initView(view: View) {
        // Two columns here matches the layout onTabSelected uses for tab 0.
        requireView().findViewById<RecyclerView>(R.id.news_list).layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.news_list).adapter = adapter
    }

    override fun initListener() {
        requireView().findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(this)
        // The listener's argument is passed to BitmapFileSetting.getBitMBitmap to build the
        // bitmap.
        adapter.setNewsListener {
            var mWallManager = WallpaperManager.getInstance(activity)
            // Building the bitmap and setBitmap run on a new thread, and only the toast goes back
            // to the UI thread; any exception is only printed, so no toast appears.
            Thread(Runnable {
                try {
                    val bitmap = BitmapFileSetting.getBitMBitmap(it)
                    mWallManager.setBitmap(bitmap)
                    activity!!.runOnUiThread {
                        ToastUtils.showToastGravityCenter("壁纸设置成功")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }).start()
        }
    }

    override fun initData() {
        HttpUtil.sendOkHttpRequest("http://wallpaper.apc.360.cn/index.php?c=WallPaperAndroid&a=getAllCategories", object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // The whole body string is parsed as PicTabEntity and stored before the UI-thread
                // block reads it.
                data = gson.fromJson(response.body()!!.string(), PicTabEntity::class.java)
                // OkHttp calls onResponse off the main thread, so tabs are added through
                // runOnUiThread. data is assigned first because onTabSelected indexes into it. A
                // screen left meanwhile takes none.
                activity?.runOnUiThread {
                    if (view == null) return@runOnUiThread
                    data!!.data!!.forEach {
                        requireView().findViewById<TabLayout>(R.id.tab).addTab(requireView().findViewById<TabLayout>(R.id.tab).newTab().setText(it.name))
                    }
                    // Selecting index 0 here loads the first category's images straight after the
                    // tabs are built.
                    onTabSelected(requireView().findViewById<TabLayout>(R.id.tab).getTabAt(0))
                }

            }

        })
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Even positions get two columns and odd ones get one, so position 3 shows a single
        // column.
        if (tab!!.position % 2 == 0) {
            requireView().findViewById<RecyclerView>(R.id.news_list).layoutManager = GridLayoutManager(context, 2)
        } else {
            requireView().findViewById<RecyclerView>(R.id.news_list).layoutManager = GridLayoutManager(context, 1)
        }
        // Tabs were added in the same order as data.data, so tab position i maps to category i.
        loadPic(data!!.data!![tab.position].id!!)
    }

    /**
     * cid is the category id, sent as the cid query parameter.
     */
    private fun loadPic(cid: String) {

        HttpUtil.sendOkHttpRequest("http://wallpaper.apc.360.cn/index.php?c=WallPaperAndroid&a=getAppsByCategory&cid=$cid", object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // This local data shadows the field and holds only this category's image list.
                val data = gson.fromJson(response.body()!!.string(), PicEntity::class.java)
                // Each category load replaces the adapter contents rather than appending to them,
                // on the UI thread that lays the list out, unless the screen was left meanwhile.
                activity?.runOnUiThread {
                    adapter.data.clear()
                    data.data!!.forEach {
                        adapter.data.add(it.url!!)
                    }
                    adapter.notifyDataSetChanged()
                }
                // Reads the bundled city code asset and logs its contents
                var inputStream = context?.assets?.open("CenterWeatherCityCode.json") ?: return
                // The buffer is sized from available() and filled with a single read call.
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                var data1 = String(buffer, charset = Charset.defaultCharset())
                Log.i("jspntos", data1)
            }
        })

    }

    override fun layoutId(): Int {
        return R.layout.fragmemt_home

    }
}
