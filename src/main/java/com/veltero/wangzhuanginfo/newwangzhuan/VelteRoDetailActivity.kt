/*
 * Shows one article's full content in a WebView. onCreate enables image loading and JavaScript,
 * then requests the article using the "id" intent extra. The callback parses the JSON into
 * VelteRoDetailEntity and makes every view change through runOnUiThread. If the response reports
 * failure, the fallback FrameLayout is shown. Otherwise the fallback is hidden and the rewritten
 * HTML is loaded.
 */
package com.veltero.wangzhuanginfo.newwangzhuan

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bj.carnet.R
import com.bj.carnet.base.MyOkCallBack
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import okhttp3.Response

class VelteRoDetailActivity : AppCompatActivity() {
    /**
     * The Gson instance is created on first use, which happens inside the network callback.
     */
    val gson: Gson by lazy {
        Gson()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wang_zhuan_detail)
        //加载图片
        findViewById<WebView>(R.id.kuaibao_detail).settings.loadsImagesAutomatically = true
        //启用js功能
        findViewById<WebView>(R.id.kuaibao_detail).settings.javaScriptEnabled = true
        // The WebView settings above are applied before the request starts, so they are already in
        // place when the HTML arrives.
        netInfo(this.intent.getStringExtra("id"))
        findViewById<RelativeLayout>(R.id.common_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_common_title).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.tv_common_title).setText("咨询详情")

    }

    /**
     * The id is inserted into both the path and the query string of the request URL.
     */
    private fun netInfo(id: String?) {
        HttpUtil.sendOkHttpRequest("https://m.toutiao.com/i$id/info/?id=" + id, object : MyOkCallBack() {
            override fun okSuccess(response: Response) {
               val entity=gson.fromJson(response.body()!!.string(), VelteRoDetailEntity::class.java)
                // When success is false, the fallback layout is shown and nothing is loaded into
                // the WebView.
                if (!entity.success){
                    runOnUiThread {
                        this@VelteRoDetailActivity.findViewById<FrameLayout>(R.id.fl).visibility=View.VISIBLE
                    }
                    return
                }
                // This script goes ahead of the content so that, once the page loads, every img is
                // stretched to full width with proportional height.
                val onPicClickScript = "<script type='text/javascript'> \n" +
                        "window.onload = function()\n" +
                        "{" +
                        "var \$img = document.getElementsByTagName('img');" +
                        "for(var p in  \$img){" +
                        "\$img[p].style.width = '100%'; \$img[p].style.height ='auto'" +
                        "}" +
                        "}" +
                        "</script>";
                // Fixed pixel sizes in attributes are rewritten too. For example, width="640"
                // becomes width="100%" and height="360" becomes height="auto". Only digits inside
                // double quotes match the patterns.
                var newData: String? = entity.data!!.content!!.replace(Regex("width=\"\\d+\""),"width=\"100%\"").replace(Regex("height=\"\\d+\""),"height=\"auto\"")
                runOnUiThread {
                    this@VelteRoDetailActivity.findViewById<FrameLayout>(R.id.fl).visibility=View.GONE

                    // The script and the content are joined into one HTML string and loaded as
                    // UTF-8 text/html.
                    this@VelteRoDetailActivity.findViewById<WebView>(R.id.kuaibao_detail).loadDataWithBaseURL("",
                            //html头部 拼接图片支持屏幕那个比例适配脚本
                            onPicClickScript + newData , "text/html", "UTF-8", null);

                }

            }
        })
    }
}
