/*
 * Builds one shared Retrofit instance on top of an OkHttp client that has a disk cache in the
 * app's cache directory. The client also has an interceptor that changes how the cache is used
 * depending on network state. The companion instance is created on first access and reads
 * MyApplication.sContext, so the application context must be set before then. RetrofitUtil takes
 * retrofit from here to create NetApi.
 */
package com.example.lib.net

import android.annotation.SuppressLint
import android.util.Log
import com.bj.carnet.MyApplication
import com.bj.carnet.util.NetworkUtils
import com.example.lib.Constant
import java.io.File
import java.nio.charset.Charset
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitHelper private constructor(){
    val retrofit:Retrofit
    companion object {
        val instance = RetrofitHelper()
    }

    init {
        val httpCacheDirectory = File(MyApplication.sContext.cacheDir,"caheData")
        // The second argument is the cache's maximum size in bytes, taken from
        // Constant.CacheFilePath.DEFAULT_DIR_CACHE.
        val cache = Cache(httpCacheDirectory,Constant.CacheFilePath.DEFAULT_DIR_CACHE)
        val okHttpClient = OkHttpClient.Builder()
                //拦截器控制缓存
                .addInterceptor(CacheInterceptor())
                .cache(cache)

        // The RxJava call adapter lets NetApi methods return rx.Observable, and NetApi's relative
        // paths resolve against Constant.BASEURL.BASEURL.
        retrofit = Retrofit.Builder()
                .baseUrl(Constant.BASEURL.BASEURL)
                .client(okHttpClient.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()

    }

    inner class LoggingInterceptor:Interceptor{
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val t1 = System.nanoTime()
            Log.i("OKHTTP",String.format("发送请求 %s on %s%n%s", request.url(), chain.connection(), request.headers()))
            val response= chain.proceed(request)
            val t2= System.nanoTime()
            val content = response.peekBody(1024*1024)
            Log.i("OKHTTP",String.format(
                            "接收响应: [%s] %n返回json:【%s】 %n%.1fms%n%s",
                            response.request().url(), content.string(), (t2-t1)/1e6, response.headers()
                    )
            )
            return response
        }
    }

    /**
     * Chooses how each request uses the cache based on connectivity. Offline requests are forced
     * to the cache, and the Cache-Control header of the response handed back to Retrofit is
     * rewritten according to whether the network is up.
     */
    inner class CacheInterceptor : Interceptor {
        @SuppressLint("LogNotTimber")
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            if (!NetworkUtils.isNetworkAvalible(MyApplication.sContext.applicationContext)) {
                // FORCE_CACHE makes OkHttp answer from the cache even when the entry is stale. If
                // nothing is cached, OkHttp returns a 504 instead of going to the network.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build()
                Log.d("OKHTTP", "no network")
            }
            val originalResponse = chain.proceed(request)
            // Connectivity is checked again after proceed, so the rewritten header follows the
            // state when the response comes back, not when the request left.
            if (NetworkUtils.isNetworkAvalible(MyApplication.sContext.applicationContext)) {
                Log.i("OKHTTP", "intercept: "+ request.cacheControl().toString())
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=0")
                        .removeHeader("Pragma")
                        .build()
            } else {
                // max-stale=345600 seconds accepts a stale copy up to 4 days old, since 345600 /
                // 86400 = 4.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 345600)
                        .removeHeader("Pragma")
                        .build()
            }
        }
    }

    private inner class TokenInterceptor:Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val original = chain.proceed(request)
            val responseBody = original.body()
            val code = original.code()
            val source = responseBody!!.source()
            source.request(java.lang.Long.MAX_VALUE)
            val buffer = source.buffer()
            var charSet = Charset.forName("UTF8")
            val contentType = responseBody.contentType()
            contentType?.let {
                charSet=it.charset(charSet)
            }
            val clone = buffer.clone()
            Log.i("OKHTTP", "Tokenintercept: "+ clone.readString(charSet!!))
            return original
        }

    }
}
