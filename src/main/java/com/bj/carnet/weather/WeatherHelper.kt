package com.bj.carnet.weather

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the Retrofit of the weather service (province / city / area lists for NetApi).
 */
class WeatherHelper private constructor() {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    companion object {
        /**
         * NetApi's china, china/{id} and china/{pid}/{cid} are relative to it.
         */
        const val BASE_URL = "http://weather.example/api/"

        private val helper by lazy { WeatherHelper() }

        fun getInstance(): WeatherHelper = helper
    }
}
