/*
 * Models a response with a message, a code and a res object holding a vertical list of wallpaper
 * entries, each carrying counters, text fields and image URLs.
 */
package com.bj.carnet.mv

class CaiTuTypeEntity(
    val msg: String?,
    val res: ResBean?,
    val code: Int
) {
    class ResBean(
        val vertical: List<VerticalBean>?
    ) {
        /**
         * CaiTuTypeAdapter renders one of these per row, reading only thumb.
         */
        class VerticalBean(
            val views: Int,
            val ncos: Int,
            val rank: Int,
            val wp: String?,
            val xr: Boolean,
            val cr: Boolean,
            val favs: Int,
            val atime: Double,
            val id: String?,
            val desc: String?,
            val thumb: String?,
            val img: String?,
            val rule: String?,
            val preview: String?,
            val store: String?,
            val tag: List<*>?,
            val cid: List<String>?,
            val url: List<*>?
        )
    }
}
