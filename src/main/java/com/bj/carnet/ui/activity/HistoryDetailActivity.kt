/*
 * Shows the title and HTML text of one history entry. initData asks historyPresent for the entry
 * whose id arrived as the "historyId" extra. success with code 1 replaces the placeholder title
 * set in initView and loads the text into the web view.
 */
package com.bj.carnet.ui.activity

import android.widget.TextView

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.customerview.NoScrollWebView
import com.example.lib.entity.HistoryDetailEntity
import com.zhy.autolayout.AutoRelativeLayout

class HistoryDetailActivity : BaseActivity (){
    override fun layoutId(): Int {
        return R.layout.activity_history_detail
    }

    override fun initView() {
        (findViewById(R.id.tvTitle) as TextView).text = "详情"
    }

    override fun initListener() {
        (findViewById(R.id.iv_back_rl) as AutoRelativeLayout).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // The extra must be present, because a null value fails the cast to String.
        historyPresent.historyDetail(intent.getStringExtra("historyId") as String)
    }

    override fun success(code: Int, result: Any?) {
        // Code 1 is the detail result; the list screen uses code 0.
        if (code == 1){
            result as HistoryDetailEntity
            (findViewById(R.id.tvTitle) as TextView).text = result.RESULT!!.title
            (findViewById(R.id.details) as NoScrollWebView).loadDataWithBaseURL(null,result.RESULT!!.text,"text/html","UTF-8",null)
        }
    }


}
