/*
 * Reads the weather id from the launching intent and requests that id's weather through
 * WeatherHelper's Retrofit on the IO scheduler. It then shows the answer's place, temperature and
 * condition. Results are observed on the main thread, which lets the subscriber write the views
 * directly.
 */
package com.bj.carnet.weather

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.util.ToastUtils
import com.bj.carnet.weather.entity.WeatherEntity
import com.example.lib.net.NetApi
import kotlinx.android.synthetic.main.activity_weather.*
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Shows place, temperature and condition for the "weather_id" extra.
 */
class WeatherActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_weather
    }

    override fun initData() {
        // A missing extra is sent as an empty string rather than failing here.
        val weatherId = intent.getStringExtra("weather_id") ?: ""
        WeatherHelper.getInstance().retrofit.create(NetApi::class.java).weather(weatherId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<WeatherEntity>() {
                override fun onNext(t: WeatherEntity?) {
                    // A null entity or a null field leaves its view empty.
                    weather_place.text = t?.place
                    weather_temperature.text = t?.temperature
                    weather_condition.text = t?.condition
                }

                override fun onError(e: Throwable?) {
                    weather_condition.text = "获取天气失败"
                    ToastUtils.showToastShort("获取天气失败")
                }

                override fun onCompleted() {
                }
            })
    }
}
