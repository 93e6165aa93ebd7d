/*
 * Part of the stand-in server: replaces the music API (charts, a chart's songs, search, song details).
 */
package com.bj.carnet.standin

import com.bj.carnet.standin.StandInServer.Companion.data
import com.bj.carnet.standin.StandInServer.Companion.json
import com.bj.carnet.standin.StandInServer.Companion.obj
import com.bj.carnet.standin.StandInServer.Companion.objects
import com.bj.carnet.standin.StandInServer.Companion.str
import com.google.gson.JsonObject

private const val MUSIC_IMG = "http://music-img.example"
private const val MUSIC_FILE = "http://music-file.example"

private fun found(result: Any?) = json(obj("code" to 200, "message" to "成功!", "result" to result))
private fun none(message: String, result: Any? = null) = json(obj("code" to 400, "message" to message, "result" to result))

/** The music API (music.json: songs, and charts naming their songs in rank order). */
fun music(server: StandInServer) {
    fun store() = data("music").asJsonObject
    fun songs(s: JsonObject) = s["songs"].objects().associateBy { it.str("song_id")!! }
    fun chartSongs(s: JsonObject, chart: JsonObject): List<JsonObject> {
        val byId = songs(s)
        return chart["songs"].asJsonArray.mapNotNull { byId[it.asString] }
    }
    fun cover(song: JsonObject, size: String) = "$MUSIC_IMG/$size/${song.str("album_id")}.jpg"
    fun file(song: JsonObject) = "$MUSIC_FILE/song/${song.str("song_id")}.mp3"

    server.route("api.apiopen.top", "/musicRankings") { _ ->
        val s = store()
        found(s["charts"].objects().map { c ->
            val type = c["type"].asInt
            val rows = chartSongs(s, c)
            obj("pic_s210" to "$MUSIC_IMG/chart/$type-210.jpg", "web_url" to "http://music.example/chart/$type",
                "pic_s444" to "$MUSIC_IMG/chart/$type-444.jpg", "name" to c.str("name"), "count" to rows.size,
                "comment" to c.str("comment"), "type" to type, "pic_s192" to "$MUSIC_IMG/chart/$type-192.jpg",
                "pic_s260" to "$MUSIC_IMG/chart/$type-260.jpg",
                "content" to rows.take(3).mapIndexed { i, song ->
                    obj("all_rate" to "64,128,256,320", "song_id" to song.str("song_id"), "rank_change" to "0",
                        "biaoshi" to if (i == 0) "first" else "", "author" to song.str("author"),
                        "album_id" to song.str("album_id"), "title" to song.str("title"), "album_title" to song.str("album_title"))
                })
        })
    }
    server.route("api.apiopen.top", "/musicRankingsDetails") { req ->
        val s = store()
        val chart = s["charts"].objects().firstOrNull { it["type"].asInt.toString() == req["type"] }
        if (chart == null) none("榜单不存在")
        else found(chartSongs(s, chart).map { song ->
            obj("album_500_500" to cover(song, "500"), "album_title" to song.str("album_title"), "author" to song.str("author"),
                "si_proxycompany" to song.str("company"), "song_id" to song.str("song_id"), "title" to song.str("title"))
        })
    }
    server.route("api.apiopen.top", "/searchMusic") { req ->
        val name = req["name"].orEmpty().trim()
        val rows = if (name.isEmpty()) emptyList() else store()["songs"].objects().filter { it.str("title")!!.contains(name) }
        if (rows.isEmpty()) none("暂无数据")
        else found(rows.map { song ->
            obj("author" to song.str("author"), "link" to "http://music.example/song/${song.str("song_id")}", "pic" to cover(song, "300"),
                "type" to "song", "title" to song.str("title"), "lrc" to "http://music.example/lrc/${song.str("song_id")}.lrc",
                "songid" to song["song_id"].asInt, "url" to file(song))
        })
    }
    server.route("api.apiopen.top", "/musicDetails") { req ->
        val song = songs(store())[req["id"].orEmpty()]
        if (song == null) none("歌曲不存在", obj("xcode" to "", "songList" to ""))
        else found(obj("xcode" to "a${song.str("song_id")}", "songList" to listOf(obj(
            "songName" to song.str("title"), "albumName" to song.str("album_title"), "linkCode" to 22000, "format" to "mp3",
            "albumId" to song["album_id"].asInt, "artistId" to song.str("artist_id"), "source" to "web",
            "songPicBig" to cover(song, "500"), "version" to "", "queryId" to song.str("song_id"), "songLink" to file(song),
            "size" to song["size"].asInt, "rate" to 128, "lrcLink" to "http://music.example/lrc/${song.str("song_id")}.lrc",
            "copyType" to 0, "artistName" to song.str("author"), "time" to song["time"].asInt, "relateStatus" to "0",
            "songPicSmall" to cover(song, "90"), "songId" to song["song_id"].asInt, "songPicRadio" to cover(song, "300"),
            "showLink" to file(song), "resourceType" to "0"))))
    }
}
