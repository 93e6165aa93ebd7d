/*
 * Sends the joke request for one index through ChageHttpRequest with the held view and tag 0.
 */
package com.bj.carnet.present.fragment

import com.bj.carnet.dagger.BaseView
import com.example.lib.net.ChageHttpRequest
import com.example.lib.net.RetrofitUtil

class SecondPresent(var view: BaseView) {
    fun joke(index:Int){
        ChageHttpRequest.getInstance().excute(RetrofitUtil.getInstance().joke(index),view,0)
    }
}
