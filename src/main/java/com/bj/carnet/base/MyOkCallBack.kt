/*
 * Adapts OkHttp's Callback: a failed call shows a centered toast, and every received response,
 * whatever its status code, goes straight to the subclass's okSuccess.
 */
package com.bj.carnet.base

import com.bj.carnet.util.ToastUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

abstract class MyOkCallBack : Callback {


    @Throws(IOException::class)
    abstract fun okSuccess(response: Response)
    override fun onFailure(call: Call, e: IOException) {
        ToastUtils.showToastGravityCenter("数据加载失败")
    }


    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        okSuccess(response)
    }
}
