package com.bj.carnet.weather.entity

/**
 * Gson model of the weather service's answer for one weather id; any field may be absent.
 */
class WeatherEntity(
    val place: String?,
    val temperature: String?,
    val condition: String?
)
