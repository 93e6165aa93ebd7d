/*
 * Plain holders for a category response: a message and code, plus a ResBean with an optional list
 * of CategoryBean entries.
 */
package com.bj.carnet.mv

class GaoQingEntity(
    val msg: String?,
    val res: ResBean?,
    val code: Int
) {

    class ResBean(
        val category: List<CategoryBean>?
    ) {

        /**
         * GaoQingAdapter reads only name and cover from this class.
         */
        class CategoryBean(
            val count: Int,
            val ename: String?,
            val rname: String?,
            val cover_temp: String?,
            val name: String?,
            val cover: String?,
            val rank: Int,
            val sn: Int,
            val icover: String?,
            val atime: Double,
            val type: Int,
            val id: String?,
            val picasso_cover: String?,
            val filter: List<*>?
        )
    }
}
