/*
 * Response model wrapping a list of category records together with a message and code. Every outer
 * field is read-only.
 */
package com.bj.carnet.entity

class AdeskTypeEntity(val msg: String?, val res: ResBean?,
                      val code: Int) {

    class ResBean {
        var category: List<CategoryBean>? = null
            /**
             * The setter is private, so outside code can only read the list, and the list may be
             * null.
             */
            private set

        class CategoryBean(val count: Int, val ename: String?, val rname: String?,
                           val cover_temp: String?, val name: String?, val cover: String?,
                           val rank: Int, val sn: Int, val icover: String?, val atime: Int,
                           val type: Int, val id: String?, val picasso_cover: String?,
                           val filter: List<*>?)
    }
}
