package com.bj.carnet.mv

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_mvmt.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class MVMTuFragment :BaseFragment(){
    override fun layoutId(): Int = R.layout.activity_mvmt

    val gson: Gson by lazy { Gson() }

    val adapter: PicAdapter by lazy { PicAdapter() }
    override fun initListener() {

        mv_refresh.setOnRefreshListener {
            isRefresh =true
            start=1
            netInfo(start)
        }


        mv_refresh.setOnLoadmoreListener {
            // start is the offset sent as pn, and each page holds 20 items (rn=20). With totalNum
            // 45, offsets 1, 21, 41 and 61 are requested before loading stops.
            if (start<total){
                start +=20
                netInfo(start)
            }
            else{
                mv_refresh.finishLoadmore()
            }
            isRefresh =false
        }

        adapter.setNewsListener {
      startActivity(Intent(activity,PicDetailActivity::class.java).putExtra("path",it))
        }
    }

    override fun initData() {
        netInfo(1)
    }

    override fun initView(view: View) {
        mvmo_list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mvmo_list.addItemDecoration(DividerItemDecoration(activity,DividerItemDecoration.VERTICAL))
        mvmo_list.adapter=adapter
    }
    var isRefresh:Boolean = false
    var total = 0
    var start = 1
    private fun netInfo(start:Int) {
        HttpUtil.sendOkHttpRequest("http://image.baidu.com/data/imgs?col=美女&tag=可爱&sort=0&pn=$start&rn=20&p=channel&from=1",object :Callback{
            // Both indicators are ended so a failed request does not leave the list stuck loading.
            // A failed load-more steps start back, so the next one asks for the same page again.
            override fun onFailure(call: Call, e: IOException) {
                if (start > 1) this@MVMTuFragment.start = start - 20
                mv_refresh?.finishRefresh()
                mv_refresh?.finishLoadmore()
            }

            override fun onResponse(call: Call, response: Response) {
                val result = gson.fromJson<MVQCEntity>(response.body()!!.string(), MVQCEntity::class.java)
                total = result.getTotalNum()
                mv_refresh?.finishRefresh()
                mv_refresh?.finishLoadmore()
                // OkHttp runs this callback off the main thread, so the list is changed and redrawn
                // on the UI thread, unless the fragment has been left meanwhile.
                activity?.runOnUiThread {
                    // A refresh clears the list so the first page replaces the old items instead of
                    // being appended to them.
                    if (isRefresh){
                        adapter.data.clear()
                        isRefresh = false
                    }
                   result.getImgs()!!.forEach {
                       // Items with a null imageUrl or downloadUrl are skipped; the downloadUrl is
                       // what gets stored and later passed as "path".
                       if (it?.getImageUrl() != null){
                           adapter.data.add(it.getDownloadUrl() ?: return@forEach)
                       }
                   }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
