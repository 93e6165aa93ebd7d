/*
 * Part of the stand-in server: replaces the news/joke/history service, the 360 wallpapers, adesk's
 * vertical wallpapers and douban's films now showing.
 */
package com.bj.carnet.standin

import com.bj.carnet.standin.StandInServer.Companion.data
import com.bj.carnet.standin.StandInServer.Companion.json
import com.bj.carnet.standin.StandInServer.Companion.obj
import com.bj.carnet.standin.StandInServer.Companion.objects
import com.bj.carnet.standin.StandInServer.Companion.page
import com.bj.carnet.standin.StandInServer.Companion.pages
import com.bj.carnet.standin.StandInServer.Companion.str
import com.google.gson.JsonObject

private const val NEWS_PER_PAGE = 5
private const val JOKES_PER_PAGE = 10

/**
 * The news app's services: the news/joke/history service (news.json, jokes.json, history.json),
 * the 360 wallpaper categories and pictures (wallpaper360.json), adesk's vertical wallpapers and
 * categories (adesk.json) and douban's films now showing (douban.json).
 */
fun news(server: StandInServer) {
    newsJokesHistory(server)
    wallpaper360(server)
    adesk(server)
    douban(server)
}

/** The ERRORCODE/RESULT service at Constant.BASEURL.BASEURL; every call needs an appKey. */
private fun newsJokesHistory(server: StandInServer) {
    val host = "api.news.example"
    fun ok(result: Any?) = json(obj("ERRORCODE" to "0", "RESULT" to result))
    fun error(code: String, reason: String) = json(obj("ERRORCODE" to code, "reason" to reason, "RESULT" to null))
    fun keyed(req: Req, answer: () -> okhttp3.mockwebserver.MockResponse) =
        if (req["appKey"].isNullOrEmpty()) error("10001", "appKey missing") else answer()

    server.route(host, "/news/categories") { req -> keyed(req) { ok(data("news").asJsonObject["categories"]) } }
    server.route(host, "/news/list") { req ->
        keyed(req) {
            val store = data("news").asJsonObject
            val category = req["category"]
            val pg = req.int("page", 1)
            if (store["categories"].asJsonArray.none { it.asString == category }) error("20001", "category unknown")
            else if (pg < 1) error("20002", "page out of range")
            else {
                val rows = store["news"].objects().filter { it.str("category") == category }.map { n ->
                    obj("newsId" to n["newsId"], "title" to n["title"], "category" to n["category"], "publishTime" to n["publishTime"],
                        "source" to n["source"], "newsImg" to n["newsImg"])
                }
                ok(obj("page" to pg, "allPage" to pages(rows.size, NEWS_PER_PAGE), "newsList" to page(rows, pg, NEWS_PER_PAGE)))
            }
        }
    }
    server.route(host, "/news/detail") { req ->
        keyed(req) {
            val n = data("news").asJsonObject["news"].objects().firstOrNull { it.str("newsId") == req["newsId"] }
            if (n == null) error("20003", "news not found")
            else ok(n.deepCopy().apply { remove("newsId"); remove("newsImg") })
        }
    }
    server.route(host, "/joke/qiubai/word") { req ->
        keyed(req) {
            val rows = data("jokes").asJsonObject["jokes"].objects()
            val pg = req.int("page", 1)
            if (pg < 1) error("20002", "page out of range")
            else ok(obj("total_page" to pages(rows.size, JOKES_PER_PAGE), "current_page" to pg,
                "words_joke" to page(rows, pg, JOKES_PER_PAGE)))
        }
    }
    // date comes in the app's "yy-MM" form: the titles of that month.
    server.route(host, "/todayhistory/getTitle") { req ->
        keyed(req) {
            val month = Regex("\\d\\d-(\\d\\d)").matchEntire(req["date"] ?: "")?.groupValues?.get(1)
            if (month == null || month.toInt() !in 1..12) error("30001", "date malformed")
            else ok(data("history").asJsonObject["titles"].objects().filter { it.str("month") == month }.map { t ->
                obj("year" to t["year"], "titleid" to t["titleid"], "title" to t["title"], "thumbnail_url" to t["thumbnail_url"])
            })
        }
    }
    server.route(host, "/todayhistory/getText") { req ->
        keyed(req) {
            val t = data("history").asJsonObject["titles"].objects().firstOrNull { it.str("titleid") == req["titleid"] }
            if (t == null) error("30002", "title not found")
            else ok(obj("img_url" to t["img_url"], "text" to t["text"], "title" to t["title"]))
        }
    }
}

/** 360 wallpapers: index.php?c=WallPaperAndroid&a=getAllCategories | getAppsByCategory&cid=..&start=..&count=.. */
private fun wallpaper360(server: StandInServer) {
    fun answer(total: Int, rows: Any?, errno: String = "0", errmsg: String = "正常") =
        json(obj("errno" to errno, "errmsg" to errmsg, "consume" to "1", "total" to total.toString(), "data" to rows))
    server.route("wallpaper.apc.360.cn", "/index.php") { req ->
        val store = data("wallpaper360").asJsonObject
        when {
            req["c"] != "WallPaperAndroid" -> StandInServer.text("not found").setResponseCode(404)
            req["a"] == "getAllCategories" -> {
                val pics = store["pictures"].objects()
                val cats = store["categories"].objects().map { c ->
                    c.deepCopy().apply { addProperty("totalcnt", pics.count { it.str("cid") == c.str("id") }.toString()) }
                }
                answer(cats.size, cats)
            }
            req["a"] == "getAppsByCategory" -> {
                if (store["categories"].objects().none { it.str("id") == req["cid"] }) answer(0, emptyList<Any>(), "1", "分类不存在")
                else {
                    val rows = store["pictures"].objects().filter { it.str("cid") == req["cid"] }
                    answer(rows.size, rows.drop(maxOf(0, req.int("start", 0))).take(maxOf(0, req.int("count", 10))))
                }
            }
            else -> StandInServer.text("not found").setResponseCode(404)
        }
    }
}

/** adesk (picasso): v1/vertical/vertical?limit=..&skip=.., v1/vertical/category, v1/vertical/category/{id}. */
private fun adesk(server: StandInServer) {
    val host = "service.picasso.adesk.com"
    fun ok(res: JsonObject) = json(obj("msg" to "success", "code" to 0, "res" to res))
    server.route(host, "/v1/vertical/vertical") { req ->
        val rows = data("adesk").asJsonObject["verticals"].objects()
        ok(obj("vertical" to rows.drop(maxOf(0, req.int("skip", 0))).take(maxOf(0, req.int("limit", 30)))))
    }
    server.route(host, "/v1/vertical/category") { _ -> ok(obj("category" to data("adesk").asJsonObject["categories"])) }
    server.route(host, "/v1/vertical/category/[^/]+") { req ->
        val id = req.path.substringAfterLast('/')
        val c = data("adesk").asJsonObject["categories"].objects().firstOrNull { it.str("id") == id }
        if (c == null) json(obj("msg" to "category not found", "code" to 404), 404) else ok(obj("category" to c))
    }
}

/** douban v2/movie/in_theaters: start is the offset of the first film, count how many (20 unless given). */
private fun douban(server: StandInServer) {
    server.route("api.douban.com", "/v2/movie/in_theaters") { req ->
        if (req["apikey"].isNullOrEmpty())
            json(obj("msg" to "invalid_apikey", "code" to 104, "request" to "GET /v2/movie/in_theaters"), 400)
        else {
            val store = data("douban").asJsonObject
            val rows = store["subjects"].objects()
            // Only apikey, start and count are read here. A city parameter, which douban's
            // in_theaters API takes to pick that city's listings, is ignored, so every call gets
            // the same subjects.
            val start = maxOf(0, req.int("start", 0))
            val slice = rows.drop(start).take(maxOf(0, req.int("count", 20)))
            json(obj("count" to slice.size, "start" to start, "total" to rows.size, "title" to store["title"], "subjects" to slice))
        }
    }
}
