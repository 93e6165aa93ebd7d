/*
 * Runs an RxJava request off the main thread and reports the outcome to a BaseView. The observable
 * is subscribed on the IO scheduler and observed on the Android main thread, so success and fail
 * run on the UI thread. Each value and each error is tagged with the caller's code, and completion
 * is ignored.
 */
package com.example.lib.net

import com.bj.carnet.dagger.BaseView
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChageHttpRequest private constructor(){
    fun <T> excute(observable: Observable<T>, baseView: BaseView, code:Int){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Subscriber<Any?>(){

                    override fun onNext(resultEntity: Any?) {
                        baseView.success(code,resultEntity)
                    }
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable?) {
                        baseView.fail(code,e)
                    }

                })
    }
    companion object {
        private val instance = ChageHttpRequest()
        fun getInstance() = instance
    }
}
