package com.bj.carnet.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity

/**
 * Shows the page named by the "url" extra.
 */
class UpdateInfoActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_update_info
    }

    override fun initView() {
        // Keeps followed links inside this WebView.
        findViewById<WebView>(R.id.update_web).webViewClient = WebViewClient()
    }

    override fun initData() {
        intent.getStringExtra("url")?.let { findViewById<WebView>(R.id.update_web).loadUrl(it) }
    }
}
