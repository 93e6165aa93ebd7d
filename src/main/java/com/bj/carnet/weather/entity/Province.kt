package com.bj.carnet.weather.entity

import org.litepal.crud.DataSupport

/**
 * A province (JSON id, name); stored with LitePal.
 */
class Province : DataSupport() {
    var id: Int = 0
    var name: String? = null
}
