package com.bj.carnet.weather.entity

import org.litepal.crud.DataSupport

/**
 * A city (JSON id, name); stored with LitePal. cityCode keeps the server id, provinceid the
 * province it belongs to.
 */
class City : DataSupport() {
    var id: Int = 0
    var name: String? = null
    var cityCode: Int = 0
    var provinceid: Int = 0
}
