/*
 * Shows a banner of fixed car images above a non-scrolling list of recommended cars, loaded page
 * by page from a POST endpoint. Pull-to-refresh sets currentPage to 1 and isRefresh to true, so
 * the response replaces the list. Load-more raises the page and clears isRefresh, so the response
 * is appended instead. next_page_url from the last response decides whether load-more sends a
 * request. Tapping a car opens CarDetailActivity with that car's id.
 */
package com.bj.carnet.newcai

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View

import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.Constant
import com.bj.carnet.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.happy.platform.product.GlideProductImageLoader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.IOException

import kotlinx.android.synthetic.main.fragment_car_home.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CarHomeFragment : BaseFragment() {

    /**
     * Each banner URL is a path appended to Constant.CarImageUrl; initView hands the list to the
     * banner.
     */
    val images = arrayListOf(
        Constant.CarImageUrl+"images/ad78aa626bac6f49d47cbb06d57aca3b.jpg",
        Constant.CarImageUrl+"images/1024x0_1_q87_autohomecar__ChcCL1r8QEWALpeZAAg2o77i_K0489.jpg",
        Constant.CarImageUrl+"images/1024x0_1_q87_autohomecar__ChcCr1r8QG6AJmvSAAnu3h1qL7Q030.jpg",
        Constant.CarImageUrl+"images/1024x0_1_q87_autohomecar__wKgHIFr8QCWABDobAAV9W5nAfew015.jpg"
    )
    override fun layoutId(): Int {
        return R.layout.fragment_car_home
    }

    override fun initView(view: View) {
        // A single span makes the grid one column.
        rc_new_car.layoutManager = object : GridLayoutManager(activity, 1) {
            // The list itself does not scroll vertically.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }



        // The adapter is lazy, so the first access creates it; initListener and the network
        // callback use this same instance.
        rc_new_car.adapter = adapter

        car_home_banner.setImageLoader(GlideProductImageLoader())
        car_home_banner.setImages(images)
        car_home_banner.start()
    }

    override fun initListener() {
        refresh.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                   // isRefresh true makes the response replace the list instead of appending to
                   // it.
                   isRefresh = true
                currentPage =1
                netInfo()
            }
        })
           refresh.setOnLoadmoreListener(object : OnLoadmoreListener{
               override fun onLoadmore(refreshlayout: RefreshLayout) {
                   // next_page_url is null until a response sets it, and stays null after a
                   // response without one; in that case no request is sent and the footer is
                   // closed.
                   if (next_page_url==null){
                       ToastUtils.showToastGravityCenter("我是有底线的")
                       refresh.finishLoadmore()
                   }else{
                       // For example, from page 2 this requests page 3; isRefresh false makes that
                       // response append.
                       currentPage++
                       netInfo()
                       isRefresh = false
                   }
               }
           })
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The id comes from the fragment's own adapter at the tapped position and is
                // passed as a string extra under "id".
                startActivity(Intent(activity,CarDetailActivity::class.java).putExtra("id",this@CarHomeFragment.adapter.data[position].id.toString()))
            }

        })
    }

    override fun initData() {
 // The first load uses the starting values currentPage 1 and isRefresh true, so it fills the list.
 netInfo()
    }

    val gson by lazy { Gson() }
    val adapter by lazy { CarHomeAdapter() }

    /**
     * This is the page number sent with the next request.
     */
    var currentPage = 1

    var next_page_url:String ? = null
    /**
     * This chooses between replacing and appending the adapter data; it is set back to true after
     * each successful response.
     */
    var isRefresh = true

    private fun netInfo() {
        // The request posts id 1 with the current page; adapter changes inside the callback go
        // through runOnUiThread.
        HttpUtil.sendOkHttpPostRequest(mutableMapOf("id" to 1.toString(),"page" to currentPage.toString()),"http://cars.example/api/index/car/recommend",object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                Log.i("carhome",e.message)
                // A failed load-more asks for the same page again next time.
                if (currentPage > 1) currentPage--
                refresh?.finishLoadmore()
                // refresh is accessed with ?., so nothing is called on it when the view reference
                // is null.
                refresh?.finishRefresh()
            }

            override fun onResponse(call: Call, response: Response) {
                    // Both indicators are closed whichever gesture started the request.
                    refresh?.finishLoadmore()
                refresh?.finishRefresh()
                 val entity = gson.fromJson(response.body()!!.string(),CarHomeEntity::class.java)
                // next_page_url is stored even when code is not 1.
                next_page_url = entity.data?.next_page_url
                activity?.runOnUiThread {
                    // Only code 1 changes the list; any other code leaves it as it was.
                    if (entity.code ==1){
                        if (isRefresh){
                             adapter.setNewData(entity.data!!.data)
                        }else{
                             // orEmpty makes a null page append nothing.
                             adapter.addData(entity.data!!.data.orEmpty())
                        }
                        isRefresh = true
                    }
                }
                Log.i("carhome",entity.data?.data?.size.toString())
            }

        })

    }

}
