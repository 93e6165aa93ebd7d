/*
 * Models the response for playing a song: a status code and message wrapping a result. The result
 * holds an xcode and a song list, and each song carries its play and lyric links, picture URLs in
 * several sizes, format, size, rate, and its artist and album details.
 */
package com.bj.carnet.music.entity

class PlayMusicEntity(
    val code: Int,
    val message: String?,
    val result: ResultBean?
) {

    /**
     * Result may be null, so check it before reading songList.
     */
    class ResultBean(
        val xcode: String?,
        val songList: List<SongListBean>?
    ) {

        class SongListBean(
            val songName: String?,
            val albumName: String?,
            val linkCode: Int,
            val format: String?,
            val albumId: Int,
            val artistId: String?,
            val source: String?,
            val songPicBig: String?,
            val version: String?,
            val queryId: String?,
            val songLink: String?,
            val size: Int,
            val rate: Int,
            val lrcLink: String?,
            val copyType: Int,
            val artistName: String?,
            val time: Int,
            val relateStatus: String?,
            val songPicSmall: String?,
            val songId: Int,
            val songPicRadio: String?,
            val showLink: String?,
            val resourceType: String?
        )
    }

}
