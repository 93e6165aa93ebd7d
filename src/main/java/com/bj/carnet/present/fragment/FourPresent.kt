/*
 * Issues the same history list request as HistoryPresent.historyList, with the held view and tag
 * 0.
 */
package com.bj.carnet.present.fragment

import com.bj.carnet.dagger.BaseView
import com.example.lib.net.ChageHttpRequest
import com.example.lib.net.RetrofitUtil

class FourPresent(var view: BaseView) {
    fun historyList(format: String?) {
        ChageHttpRequest.getInstance().excute(RetrofitUtil.getInstance().historyList(format), view, 0)
    }
}
