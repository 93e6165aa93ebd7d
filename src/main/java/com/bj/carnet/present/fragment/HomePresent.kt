/*
 * Sends news requests through ChageHttpRequest with the held view. The tab request uses tag 0, and
 * paged list requests for a news type use tag 1.
 */
package com.bj.carnet.present.fragment

import com.bj.carnet.dagger.BaseView
import com.example.lib.net.ChageHttpRequest
import com.example.lib.net.RetrofitUtil

class HomePresent(var view: BaseView) {
    fun newsTab() {
        ChageHttpRequest.getInstance().excute(RetrofitUtil.getInstance().newTab(), view,0)
    }
    fun listNews(newsType: CharSequence?, pageIndex: Int) {
        ChageHttpRequest.getInstance().excute(RetrofitUtil.getInstance().listNews(newsType,pageIndex), view,1)
    }
}
