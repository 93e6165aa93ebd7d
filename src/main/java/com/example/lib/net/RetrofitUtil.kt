/*
 * Wraps NetApi so callers pass only their own arguments, while the app keys are filled in from
 * Constant.BASEURL. The singleton creates netApi once, from RetrofitHelper's shared Retrofit, when
 * the class is first used. Every wrapper returns its Observable unsubscribed, so no request is
 * sent until a subscriber such as ChageHttpRequest.excute subscribes.
 */
package com.example.lib.net

import com.example.lib.Constant
import com.example.lib.entity.HistoryDetailEntity
import com.example.lib.entity.HistoryEntity
import com.example.lib.entity.JokeEntity
import com.example.lib.entity.NewListEntity
import com.example.lib.entity.NewsDetailEntity
import com.example.lib.entity.NewsTabEntity
import rx.Observable

class RetrofitUtil private constructor(){
    var netApi: NetApi? =null


    init {
        netApi = RetrofitHelper.instance.retrofit.create(NetApi::class.java)
    }
    companion object {
        private val instance = RetrofitUtil()
        fun getInstance() = instance
    }

    fun newTab():Observable<NewsTabEntity> = netApi!!.newTab(Constant.BASEURL.newsAppkey)
    /**
     * A null title becomes a null category query value, which Retrofit omits from the URL.
     */
    fun listNews(title:CharSequence?, page:Int): Observable<NewListEntity> = netApi!!.listNews(Constant.BASEURL.newsAppkey,title,page)
    fun newsDetail(newsId:String): Observable<NewsDetailEntity> = netApi!!.newsDetail(Constant.BASEURL.newsAppkey,newsId)
    fun joke(currentPage:Int): Observable<JokeEntity> = netApi!!.joke(currentPage, Constant.BASEURL.JOKEAPPKEY)
    fun historyList(date:String?): Observable<HistoryEntity> = netApi!!.historyList(Constant.BASEURL.HISTORYAPPKEY,date)
    fun historyDetail(titleId:String): Observable<HistoryDetailEntity> = netApi!!.historyDetail(Constant.BASEURL.HISTORYAPPKEY,titleId)


}
