/*
 * Gson target for the paged news response: page metadata, a status code and message, and a
 * nullable list of DataBean articles with their categories, title, author, time and content.
 */
package com.bj.carnet.kaijiang

class KaiZiXunEntity(val page: String?,
                     val limit: String?,
                     val total: Int,
                     val totalPage: Int,
                     val code: Int,
                     val message: String?,
                     val data: List<DataBean>?) {
    class DataBean(val id: Int, val bigtype: String?, val smalltype: String?, val title: String?, val thumb: String?
                   , val author: String?, val time: String?, val content: String?, val images: List<*>?)
}
