/*
 * Models a leaderboard response: a status code, a message and a list of boards. Each board has
 * picture URLs in several sizes, a name, a count, a comment, a type and a nested list of ranked
 * songs. All strings and lists are nullable.
 */
package com.bj.carnet.music.entity

class MusicLeaderBoard(
    val code: Int,
    val message: String?,
    val result: List<ResultBean>?
) {

    class ResultBean(
        val pic_s210: String?,
        val web_url: String?,
        val pic_s444: String?,
        val name: String?,
        val count: Int,
        val comment: String?,
        val type: Int,
        val pic_s192: String?,
        val pic_s260: String?,
        val content: List<ContentBean>?
    ) {

        class ContentBean(
            val all_rate: String?,
            val song_id: String?,
            val rank_change: String?,
            val biaoshi: String?,
            val author: String?,
            val album_id: String?,
            val title: String?,
            val album_title: String?
        )
    }

}
