/*
 * Part of the stand-in server: replaces Baidu image search, Adesk's wallpapers and the desktop video
 * list of the picture and video screens.
 */
package com.bj.carnet.standin

import com.bj.carnet.standin.StandInServer.Companion.data
import com.bj.carnet.standin.StandInServer.Companion.json
import com.bj.carnet.standin.StandInServer.Companion.obj
import com.bj.carnet.standin.StandInServer.Companion.objects
import com.bj.carnet.standin.StandInServer.Companion.pages
import com.bj.carnet.standin.StandInServer.Companion.str
import com.google.gson.JsonObject

/** [size] rows of [rows] from offset [from] (an offset counts from 0). */
private fun <T> slice(rows: List<T>, from: Int, size: Int): List<T> =
    if (from < 0 || size < 1) emptyList() else rows.drop(from).take(size)

/**
 * The picture and video services of the mv screens: Baidu image search (baiduimages.json), Adesk
 * wallpapers (adesk.json) and the desktop video list (desktopvideos.json); the 360 wallpapers are
 * answered by NewsServices.kt.
 */
fun mv(server: StandInServer) {
    // Baidu image search: pn is the offset of the first record, rn how many; totalNum counts them all.
    fun baidu(key: String) = data("baiduimages").asJsonObject[key].objects()
    server.route("image.baidu.com", "/data/imgs") { req ->
        val rows = baidu("imgs").filter { it.str("col") == req["col"] && it.str("tag") == req["tag"] }
        val shown = slice(rows, req.int("pn", 0), req.int("rn", 20))
        json(obj("col" to req["col"], "tag" to req["tag"], "tag3" to "", "sort" to (req["sort"] ?: "0"), "totalNum" to rows.size,
            "startIndex" to req.int("pn", 0), "returnNumber" to shown.size, "imgs" to shown))
    }
    server.route("image.baidu.com", "/channel/listjson") { req ->
        val rows = baidu("listjson").filter { it.str("tag1") == req["tag1"] && (req["tag2"] == "全部" || it.str("tag2") == req["tag2"]) }
        val shown = slice(rows, req.int("pn", 0), req.int("rn", 30))
        json(obj("tag1" to req["tag1"], "tag2" to req["tag2"], "totalNum" to rows.size, "start_index" to req.int("pn", 0),
            "return_number" to shown.size, "data" to shown))
    }

    // Adesk: the categories, and a category's pictures, limit of them from offset skip (first only marks
    // a first visit). The store's code/msg is the service's state: a code other than 0 answers every call.
    fun adesk() = data("adesk").asJsonObject
    fun state(s: JsonObject) = obj("code" to s["code"].asInt, "msg" to s.str("msg"))
    server.route("service.aibizhi.adesk.com", "/v1/vertical/category") { _ ->
        val s = adesk()
        json(state(s).apply { if (s["code"].asInt == 0) add("res", obj("category" to s["categories"])) })
    }
    val pictures: Route = { req ->
        val s = adesk()
        val id = req.path.split('/')[4]
        when {
            s["code"].asInt != 0 -> json(state(s))
            s["categories"].objects().none { it.str("id") == id } -> json(obj("code" to 404, "msg" to "分类不存在"), 404)
            else -> {
                val rows = s["verticals"].objects().filter { v -> v["cid"].asJsonArray.any { it.asString == id } }
                val order = if (req["order"] == "new") rows.sortedByDescending { it["atime"].asLong } else rows
                json(state(s).apply { add("res", obj("vertical" to slice(order, req.int("skip", 0), req.int("limit", 30)))) })
            }
        }
    }
    server.route("service.aibizhi.adesk.com", "/v1/vertical/category/[0-9a-f]+/vertical", pictures)
    server.route("service.picasso.adesk.com", "/v1/vertical/category/[0-9a-f]+/vertical", pictures)

    // The desktop video list: num videos of a category by page (from 1), with the counts.
    server.route("203.0.113.10", "/desktop/apiData.php") { req ->
        val rows = data("desktopvideos").asJsonObject["videos"].objects().filter { it.str("cateId") == req["cateId"] }
        val num = req.int("num", 30)
        when {
            req["funcName"] != "GetDesktopDataList" -> json(obj("code" to 404, "msg" to "no such function"), 404)
            rows.isEmpty() -> json(obj("code" to 1, "msg" to "分类不存在", "data" to obj("totalCount" to 0, "totalPageCount" to 0, "list" to emptyList<Any>())))
            else -> json(obj("code" to 0, "msg" to "success", "data" to obj("totalCount" to rows.size, "totalPageCount" to pages(rows.size, num),
                "list" to StandInServer.page(rows, req.int("page", 1), num))))
        }
    }
}
