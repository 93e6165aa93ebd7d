/*
 * Models a JSON response for Gson: a message, a numeric code and a res object holding an optional
 * list of vertical items. Nullable fields become null when their key is absent from the JSON.
 */
package com.bj.carnet.mv

class MVDMEntity(
        val msg: String?,
        val res: ResBean?,
        val code: Int
) {

    class ResBean(
            val vertical: List<VerticalBean>?
    ) {

        class VerticalBean(
                val views: Int,
                val ncos: Int,
                val rank: Int,
                val wp: String?,
                val xr: Boolean,
                val cr: Boolean,
                val favs: Int,
                val atime: Int,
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
