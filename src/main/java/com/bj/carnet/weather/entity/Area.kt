package com.bj.carnet.weather.entity

import org.litepal.crud.DataSupport

/**
 * An area (JSON id, name, weather_id); stored with LitePal under its city (cityid).
 */
class Area : DataSupport() {
    var id: Int = 0
    var name: String? = null
    var weather_id: String? = null
    var cityid: Int = 0
}
