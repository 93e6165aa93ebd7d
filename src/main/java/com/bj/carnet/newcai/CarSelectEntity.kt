/*
 * Describes the shape of a car brand reply: a numeric code and an optional brand record whose
 * series list nests under it.
 */
package com.bj.carnet.newcai

class CarSelectEntity(
    val code: Int,
    val `data`: DataBean?
) {
    class DataBean(
        val id: Int,
        val initial: String?,
        val name: String?,
        val brandid: String?,
        val icon: String?,
        val status: Int,
        val created_at: String?,
        val updated_at: String?,
        val series: List<SeriesBean>?
    ) {
        /**
         * Each series repeats brandid and also holds its own seriesid, so one series record can be
         * linked to its brand without the parent.
         */
        class SeriesBean(
            val id: Int,
            val brandid: String?,
            val seriesid: String?,
            val name: String?,
            val factory_name: String?,
            val status: Int,
            val created_at: String?,
            val updated_at: String?
        )
    }
}
