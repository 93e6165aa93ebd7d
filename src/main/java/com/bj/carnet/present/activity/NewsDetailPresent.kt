/*
 * Sends the news detail request for one id to ChageHttpRequest with the held view and tag 0.
 */
package com.bj.carnet.present.activity

import com.bj.carnet.dagger.BaseView
import com.example.lib.net.ChageHttpRequest
import com.example.lib.net.RetrofitUtil

class NewsDetailPresent(var view: BaseView) {
    fun newsDetail(newsId:String) {
        ChageHttpRequest.getInstance().excute(RetrofitUtil.getInstance().newsDetail(newsId), view,0)
    }
}
