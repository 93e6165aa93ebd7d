/*
 * Response model wrapping a single category record together with a message and code. The outer
 * fields are read-only.
 */
package com.bj.carnet.entity

class AdeskTypeDetailEntity(val msg: String?, val res: ResBean?,
                            val code: Int) {

    class ResBean {
        var category: CategoryBean? = null
            /**
             * The setter is private, so only code inside ResBean can assign category, and it
             * starts as null.
             */
            private set

        class CategoryBean(val count: Int, val ename: String?, val rname: String?,
                           val cover_temp: String?, val name: String?, val cover: String?,
                           val rank: Int, val id: String?, val icover: String?, val sn: Int,
                           val atime: Int, val type: Int, val picasso_cover: String?, val filter: List<*>?)
    }
}
