/*
 * Declares the HTTP GET endpoints that Retrofit turns into calls. Each returns an rx.Observable
 * whose request runs only when something subscribes to it. Paths are relative to the Retrofit base
 * URL: @Path values fill the braces, and @Query values are appended as query parameters. Retrofit
 * leaves a null @Query value out of the URL, which can happen with category in listNews or date in
 * historyList. RetrofitUtil supplies the app keys for the news, joke and history calls.
 */
package com.example.lib.net

import com.bj.carnet.weather.entity.Area
import com.bj.carnet.weather.entity.City
import com.bj.carnet.weather.entity.Province
import com.bj.carnet.weather.entity.WeatherEntity
import com.example.lib.entity.HistoryDetailEntity
import com.example.lib.entity.HistoryEntity
import com.example.lib.entity.InitEntity
import com.example.lib.entity.JokeEntity
import com.example.lib.entity.NewListEntity
import com.example.lib.entity.NewsDetailEntity
import com.example.lib.entity.NewsTabEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface NetApi{
    @GET("china")
    fun province():Observable<List<Province>>
    /**
     * Lists what lies under one id, so queryCity(3) requests china/3.
     */
    @GET("china/{id}")
    fun queryCity(@Path("id")id:Int): Observable<List<City>>
    /**
     * The first argument fills {pid} and the second fills {cid}, so queryArea(3, 12) requests
     * china/3/12.
     */
    @GET("china/{pid}/{cid}")
    fun queryArea(@Path("pid")id:Int,@Path("cid")cityId:Int): Observable<List<Area>>
    //获取一个地区的天气
    @GET("weather")
    fun weather(@Query("cityid")weatherId:String): Observable<WeatherEntity>
    //获取新闻分类
    @GET("news/categories")
    fun newTab(@Query("appKey")newsAppkey:String): Observable<NewsTabEntity>
    //新闻分类下获取列表
    @GET("news/list")
    fun listNews(@Query("appKey")newsAppkey:String, @Query("category")category:CharSequence?, @Query("page")page:Int): Observable<NewListEntity>
    //获取新闻列表详情
    @GET("news/detail")
    fun newsDetail(@Query("appKey")newsAppkey:String, @Query("newsId")newsId:String): Observable<NewsDetailEntity>
    //获取热门笑话列表
    @GET("joke/qiubai/word")
    fun joke(@Query("page")currentPage:Int, @Query("appKey")jokeappkey:String): Observable<JokeEntity>
    //获取历史列表
    @GET("todayhistory/getTitle")
    fun historyList(@Query("appKey")historyappkey:String, @Query("date")date:String?): Observable<HistoryEntity>
    //获取历史详情
    @GET("todayhistory/getText")
    fun historyDetail(@Query("appKey")historyappkey:String, @Query("titleid")titleId:String): Observable<HistoryDetailEntity>


    /**
     * Parsed as InitEntity, and the appid query value is the only parameter sent.
     */
    @GET("getAppConfig.php")
    fun initSplash(@Query("appid")id:String): Observable<InitEntity>

}
