/*
 * Shape of the brand list response: a code, and data holding a list of brands with id, brandid,
 * name, initial and icon.
 */
package com.bj.carnet.newcai

class CarBrandEntity(
    val code: Int,
    val `data`: DataBean?
) {
    class DataBean(
        val list: List<ListBean>?
    ) {
        class ListBean(
            val id: Int,
            val brandid: String?,
            val name: String?,
            val initial: String?,
            val icon: String?
        )
    }
}
