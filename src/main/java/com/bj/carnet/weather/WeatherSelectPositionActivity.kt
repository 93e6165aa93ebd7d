/*
 * Puts a new SelectPositionFragment into weather_container; using replace, not add, leaves only
 * that one fragment there if initView runs again.
 */
package com.bj.carnet.weather

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.weather.entity.SelectPositionFragment

/**
 * Hosts SelectPositionFragment, which opens WeatherActivity once an area is picked.
 */
class WeatherSelectPositionActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_weather_select_position
    }

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.weather_container, SelectPositionFragment())
            .commit()
    }
}
