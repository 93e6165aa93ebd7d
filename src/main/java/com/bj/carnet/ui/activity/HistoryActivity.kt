/*
 * Lists the history entries for the current month and opens a detail screen for a tapped entry.
 * initData puts today's full date in the title and asks historyPresent for the list, keyed by the
 * "yy-MM" form of today. The result comes back through success, where code 0 replaces the
 * adapter's data. A tap passes the entry's titleid as "historyId" to HistoryDetailActivity.
 */
package com.bj.carnet.ui.activity

import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.bj.carnet.R
import com.bj.carnet.adapter.HistoryAdapter
import com.bj.carnet.base.BaseActivity
import com.example.lib.entity.HistoryEntity
import com.zhy.autolayout.AutoRelativeLayout

import java.text.SimpleDateFormat
import java.util.Date

class HistoryActivity : BaseActivity(){
    /**
     * Two-digit year and month only, so every day in the same month sends the same key to
     * historyList.
     */
    val dateFormat : SimpleDateFormat by lazy { SimpleDateFormat("yy-MM") }
    /**
     * Full year, month and day with Chinese unit characters, used only for the screen title.
     */
    val format : SimpleDateFormat by lazy { SimpleDateFormat("yyyy年MM月dd日") }
    val adapter by lazy { HistoryAdapter() }

    override fun layoutId(): Int {
        return R.layout.activity_history
    }

    override fun initView() {
        super.initView()
        (findViewById(R.id.rc_history) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewById(R.id.rc_history) as RecyclerView).addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        (findViewById(R.id.rc_history) as RecyclerView).adapter = adapter

    }

    override fun initListener() {
        // The listener receives the tapped entity, and its titleid becomes the extra that
        // HistoryDetailActivity reads back.
        adapter.setHistoryListener {
            val started = Intent(this,HistoryDetailActivity::class.java)
                .apply {
                    putExtra("historyId",it.titleid)
                }
            startActivity(started)
        }

        (findViewById(R.id.iv_back_rl) as AutoRelativeLayout).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        (findViewById(R.id.tvTitle) as TextView).text = format.format(Date())
        historyPresent.historyList(dateFormat.format(Date()))
    }

    override fun success(code: Int, result: Any?) {
        // This screen handles code 0, and the detail screen handles code 1; any other code leaves
        // the list untouched.
        if (code == 0){
            result as HistoryEntity

            // Clearing before addAll replaces the list instead of appending, so reloading never
            // shows an entry twice; a null RESULT throws before anything is added.
            adapter.data.clear()
            adapter.data.addAll(result.RESULT!!)
            adapter.notifyDataSetChanged()
        }
    }

    override fun fail(code: Int, result: Throwable?) {
        super.fail(code, result)
    }
}
