/*
 * Passes history requests built by RetrofitUtil to ChageHttpRequest together with the held view,
 * tagging the list call 0 and the detail call 1.
 */
package com.bj.carnet.present.activity

import com.bj.carnet.dagger.BaseView
import com.example.lib.net.ChageHttpRequest
import com.example.lib.net.RetrofitUtil

class HistoryPresent(var view: BaseView) {
    /**
     * A null format is passed through to RetrofitUtil unchanged.
     */
    fun historyList(format: String?) {
        ChageHttpRequest.getInstance().excute(RetrofitUtil.getInstance().historyList(format), view, 0)
    }

    fun historyDetail(date: String) {
        ChageHttpRequest.getInstance().excute(RetrofitUtil.getInstance().historyDetail(date), view, 1)
    }

}
