/*
 * Models the response that Gson parses in the fragment: a status code and a nullable data holder
 * wrapping a nullable list of rows.
 */
package com.bj.carnet.veltero

class JIanZhiEntity(
    val code: Int,
    val data: DataBean?
) {

    class DataBean(
        val list: List<ListBean>?
    ) {

        class ListBean(
            val id: Int,
            val title: String?,
            val salary: String?,
            val type: String?,
            val date: String?,
            val city: String?,
            val area: String?
        )
    }

}
