package com.bj.carnet.healthy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bj.carnet.R;
import com.bj.carnet.base.BaseActivity;

/**
 * Shows the "info" extra: a link is loaded as a page, anything else is shown as an HTML body.
 */
public class XianduDetailInfoActivity extends BaseActivity {
    WebView webView;

    @Override
    public int layoutId() {
        return R.layout.activity_xiandu_detail_info;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.xiandu_web);
        // Keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String info = getIntent().getStringExtra("info");
        if (info != null && info.startsWith("http")) {
            webView.loadUrl(info);
        } else {
            webView.loadDataWithBaseURL(null, info, "text/html", "UTF-8", null);
        }
    }
}
