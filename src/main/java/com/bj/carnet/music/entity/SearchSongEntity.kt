/*
 * Models a song search response: a status code, a message and a nullable list of hits, each with
 * title, author, picture and links.
 */
package com.bj.carnet.music.entity

class SearchSongEntity(
    val code: Int,
    val message: String?,
    val result: List<ResultBean>?
) {

    class ResultBean(
        val author: String?,
        val link: String?,
        val pic: String?,
        val type: String?,
        val title: String?,
        val lrc: String?,
        val songid: Int,
        val url: String?
    )

}
