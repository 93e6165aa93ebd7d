/*
 * Shows a two-column grid of history entries for the current month. initData sets the title to
 * today's date and asks fourPresent for a list keyed by year and month. The result comes back
 * through success, which fills the shared adapter, and a tap opens HistoryDetailActivity with the
 * entry's titleid.
 */
package com.bj.carnet.ui.fragment

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bj.carnet.R
import com.bj.carnet.adapter.HistoryAdapter
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.ui.activity.HistoryDetailActivity
import com.example.lib.entity.HistoryEntity
import java.text.SimpleDateFormat
import java.util.Date

class FourFragment : BaseFragment() {

    /**
     * A two-digit year and month joined by a dash; this string is the key passed to historyList.
     */
    val dateFormat by lazy {
        SimpleDateFormat(
            "yy-MM"
        )
    }
    /**
     * Full year, month and day with unit characters between them, used only for the title text.
     */
    val format by lazy {
        SimpleDateFormat(
            "yyyy年MM月dd日"
        )
    }

    override fun layoutId(): Int {
        return R.layout.activity_history
    }

    override fun initView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.rc_history).layoutManager = GridLayoutManager(context,2)
        this.view!!.findViewById<RecyclerView>(R.id.rc_history).addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
        this.view!!.findViewById<RecyclerView>(R.id.rc_history).adapter =adapter
    }

    override fun initData() {
        this.view!!.findViewById<TextView>(R.id.tvTitle).text = format.format(Date())
        fourPresent.historyList(dateFormat.format(Date()))
    }

    override fun initListener() {
        adapter.setHistoryListener {
            startActivity(Intent(context,HistoryDetailActivity::class.java).putExtra("historyId",it.titleid))
        }
    }


    /**
     * Only code 0 is handled: the result is cast to HistoryEntity and its RESULT list replaces the
     * adapter's contents. Any other code leaves the list as it was.
     */
    override fun success(code: Int, result: Any?) {
        if(code ==0){
            val data = result as HistoryEntity
            data.RESULT
            adapter.data.clear()
            adapter.data.addAll(data.RESULT!!)
            adapter.notifyDataSetChanged()
        }
    }

    override fun fail(code: Int, result: Throwable?) {
        super.fail(code, result)
    }

    val adapter by lazy {  HistoryAdapter() }

}
