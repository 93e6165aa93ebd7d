/*
 * Sends weather region lookups through ChageHttpRequest with the held view, tagging them 0 for
 * provinces, 1 for cities and 2 for areas. Each call asks the WeatherHelper Retrofit instance to
 * create a NetApi proxy, and the selected id from one level feeds the query for the next.
 */
package com.bj.carnet.present.fragment

import com.bj.carnet.dagger.BaseView
import com.bj.carnet.weather.WeatherHelper
import com.example.lib.net.ChageHttpRequest
import com.example.lib.net.NetApi

class SelectPositionPresent(var baseView: BaseView) {

    fun queryProvince() {
        ChageHttpRequest.getInstance()
                .excute(WeatherHelper.getInstance().retrofit.create(NetApi::class.java).province(), baseView, 0)
    }

    fun queryCity(id: Int) {
        ChageHttpRequest.getInstance()
                .excute(WeatherHelper.getInstance().retrofit.create(NetApi::class.java).queryCity(id), baseView, 1)
    }

    /**
     * Areas need both the id and the cityId, and both go to NetApi.queryArea in that order.
     */
    fun queryArea(id: Int, cityId: Int) {
        ChageHttpRequest.getInstance()
                .excute(WeatherHelper.getInstance().retrofit.create(NetApi::class.java).queryArea(id, cityId), baseView, 2)
    }
}
