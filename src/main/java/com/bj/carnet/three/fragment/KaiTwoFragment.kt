/*
 * Shows the latest draw of a chosen lottery: initData loads the first id, and each pick in the
 * popup list loads the id at the same index. netInfo parses the JSON answer with Gson into
 * KaiTwoEntity in the OkHttp callback, then posts to the UI thread to fill the header text views
 * and replace the adapter's prize rows. The popup is kept in a field so that either a list pick or
 * a tap on R.id.view can dismiss it and clear the field.
 */
package com.bj.carnet.three.fragment

import android.os.Build
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.three.adapter.KaiTwoAdapter
import com.bj.carnet.three.entity.KaiTwoEntity
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class KaiTwoFragment : BaseFragment() {

    /**
     * Created on first use and then reused for every response.
     */
    val gson:Gson by lazy {
        Gson()
    }


    /**
     * Lottery ids, parallel to names: the popup row at index i loads lotteryIds[i], so both arrays must
     * keep the same order and length.
     */
    internal var lotteryIds = arrayOf("ssq", "dlt", "qlc", "fcsd", "qxc", "pls", "plw")
    /**
     * Lazy, so initView and every later netInfo update share this one adapter instance.
     */
    val adapter: KaiTwoAdapter by lazy {
        KaiTwoAdapter()
    }
    internal var names = arrayOf("双色球", "大乐透", "七乐彩", "福彩3D", "七星彩", "排列3", "排列5")

    override fun initView(view: View) {
        // Span count 1 lays the prize rows out as a single column.
        this.view!!.findViewById<RecyclerView>(R.id.rc).layoutManager= GridLayoutManager(context,1)
        this.view!!.findViewById<RecyclerView>(R.id.rc).adapter = adapter
    }


    override fun initListener() {
        view!!.findViewById<TextView>(R.id.showpop).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                showpop()
            }
        })
    }

    override fun initData() {
        // Index 0 loads "ssq" at start, which matches names[0], the top row of the popup.
        netInfo(lotteryIds[0])
    }

    fun netInfo(lotteryId: String) {
        // The chosen id goes in as the lottery_id query parameter; a failed call changes nothing
        // on screen.
        HttpUtil.sendOkHttpRequest("http://apis.juhe.cn/lottery/query?key=YOUR_JUHE_API_KEY&lottery_id=" + lotteryId, object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // Parsing happens before the switch to the UI thread, and the response body is
                // read only once here.
                var data=gson.fromJson(response.body()!!.string(),KaiTwoEntity::class.java)
                // activity is null once the fragment is detached, and then the update is dropped.
                activity?.runOnUiThread(Runnable {
                    // An error answer (no result) leaves the last draw shown.
                    if (view == null || data.result?.lottery_prize == null) return@Runnable
                    view!!.findViewById<TextView>(R.id.name).text = data.result!!.lottery_name
                    view!!.findViewById<TextView>(R.id.num).text = "开奖号码:" + data.result!!.lottery_res
                    view!!.findViewById<TextView>(R.id.sale_amount).text = "销售额:" + data.result!!.lottery_sale_amount
                    view!!.findViewById<TextView>(R.id.pool_amount).text = "奖池：" + data.result!!.lottery_pool_amount
                    // Clearing before addAll replaces the old prize rows instead of appending to
                    // them; notifyDataSetChanged then redraws the list.
                    adapter.data!!.clear()
                    adapter.data!!.addAll(data.result!!.lottery_prize!!)
                    adapter.setKey(lotteryId)
                    adapter.notifyDataSetChanged()
                })
            }
        })
    }

    var popupWindow: PopupWindow? = null

    /**
     * Each call inflates a new view and overwrites the popupWindow field with a new PopupWindow.
     */
    private fun showpop() {
        val view = View.inflate(context, R.layout.pop, null)
        val list = view.findViewById<ListView>(R.id.ll)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, names)
        list.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // position indexes lotteryIds because the ArrayAdapter is built from names, which
                // has the same order.
                netInfo(lotteryIds[position])
                if (popupWindow != null && popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    popupWindow = null
                }
            }
        }
        view.findViewById<View>(R.id.view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (popupWindow != null && popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    popupWindow = null
                }
            }
        })
        // MATCH_PARENT for both width and height, so the popup covers the screen and
        // R.id.view acts as a tap-to-close area.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        popupWindow!!.isOutsideTouchable = true
        // Below API 24 the popup is anchored under the showpop view. From N on, it is placed in
        // window coordinates at x 0 and y = top of showpop plus its height; for example, a top of
        // 200 and a height of 48 give y 248.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow!!.showAsDropDown(this.view!!.findViewById<TextView>(R.id.showpop))
        } else {
            val location = IntArray(2)
            this.view!!.findViewById<TextView>(R.id.showpop).getLocationInWindow(location)
            popupWindow!!.showAtLocation(activity!!.window.decorView, Gravity.NO_GRAVITY, 0, location[1] + this.view!!.findViewById<TextView>(R.id.showpop).height)
            popupWindow!!.update()
        }
    }

    override fun layoutId(): Int {
      return R.layout.fragment_kai_two
    }
}
