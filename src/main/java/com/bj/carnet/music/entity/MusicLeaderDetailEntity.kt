package com.bj.carnet.music.entity

/**
 * One chart's songs (Gson model). result may be null.
 */
class MusicLeaderDetailEntity(
    val code: Int,
    val message: String?,
    val result: List<ResultBean>?
) {

    class ResultBean(
        val album_500_500: String?,
        val album_title: String?,
        val author: String?,
        val si_proxycompany: String?,
        val song_id: String?
    )
}
