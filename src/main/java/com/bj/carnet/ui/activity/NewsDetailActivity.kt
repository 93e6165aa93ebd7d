/*
 * Shows one news article: its title, category, publish time, editor and HTML body. The id arrives
 * as the "newsId" extra and is passed to newsDetailPresent. success with code 0 fills the four
 * text views and loads the body into the web view, using a single-column layout set up in
 * initView.
 */
package com.bj.carnet.ui.activity

import android.webkit.WebSettings
import android.widget.TextView

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.customerview.NoScrollWebView
import com.example.lib.entity.NewsDetailEntity
import com.zhy.autolayout.AutoRelativeLayout

class NewsDetailActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_news_detail
    }

    override fun initView() {
        val setting = (findViewById(R.id.details) as NoScrollWebView).settings

        // 设置适应屏幕
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    }

    override fun initListener() {
        (findViewById(R.id.iv_back_rl) as AutoRelativeLayout).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        (findViewById(R.id.tvTitle) as TextView).text = "咨询详情"
        val newsId = intent.getStringExtra("newsId")
        // If the caller did not put "newsId", the !! throws before any request is made.
        newsDetailPresent.newsDetail(newsId!!)
    }
    override fun success(code: Int, result: Any?) {
        // Only code 0 is handled; each RESULT!! throws if the response carries no payload.
        if (code == 0) {
            result as NewsDetailEntity
            (findViewById(R.id.titles) as TextView).text = result.RESULT!!.title
            (findViewById(R.id.type) as TextView).text = result.RESULT!!.category
            (findViewById(R.id.time) as TextView).text = result.RESULT!!.publishTime
            (findViewById(R.id.autor) as TextView).text = result.RESULT!!.editor
            (findViewById(R.id.details) as NoScrollWebView).loadDataWithBaseURL(null, result.RESULT!!.content, "text/html", "UTF-8", null)
        }
    }
}
