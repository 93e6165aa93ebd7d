/*
 * Part of the stand-in server: replaces the splash screen's app-config service and the car-sales
 * backend (brands, series, models, cars and their config, forum posts).
 */
package com.bj.carnet.standin

import com.bj.carnet.standin.StandInServer.Companion.data
import com.bj.carnet.standin.StandInServer.Companion.json
import com.bj.carnet.standin.StandInServer.Companion.obj
import com.bj.carnet.standin.StandInServer.Companion.objects
import com.bj.carnet.standin.StandInServer.Companion.page
import com.bj.carnet.standin.StandInServer.Companion.pages
import com.bj.carnet.standin.StandInServer.Companion.str
import com.bj.carnet.standin.StandInServer.Companion.text
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The splash screen's app config (config.json: one record per appid, and the pages it links). */
fun splash(server: StandInServer) {
    server.route("config.example", "/getAppConfig.php") { req ->
        val app = data("config").asJsonObject["apps"].asJsonObject[req["appid"] ?: ""]
        json(app ?: obj("success" to "false", "ShowWeb" to "0", "PushKey" to null, "Url" to null))
    }
    server.route("config.example", "/.+\\.html") { req ->
        val page = data("config").asJsonObject["pages"].asJsonObject[req.path]
        if (page == null) json(obj("success" to "false"), 404) else text(page.asString)
    }
}

private const val PER_PAGE = 6

/** A Laravel paginator over [rows] for [page] (its links at [url]). */
private fun paginate(rows: List<JsonObject>, page: Int, url: String): JsonObject {
    val last = maxOf(1, pages(rows.size, PER_PAGE))
    val slice = page(rows, page, PER_PAGE)
    val from = if (slice.isEmpty()) null else (page - 1) * PER_PAGE + 1
    // current_page is reported as the page that was asked for, so a page of 0 or below stays 0 or
    // below here, unlike Laravel's paginator, which falls back to page 1 for any page number under
    // 1.
    return obj(
        "current_page" to page, "first_page_url" to "$url?page=1", "from" to from, "last_page" to last,
        "last_page_url" to "$url?page=$last", "next_page_url" to if (page < last) "$url?page=${page + 1}" else null,
        "path" to url, "per_page" to PER_PAGE, "prev_page_url" to if (page > 1) "$url?page=${page - 1}" else null,
        "to" to from?.let { it + slice.size - 1 }, "total" to rows.size, "data" to slice
    )
}

private fun ok(data: Any?) = json(obj("code" to 1, "msg" to "success", "data" to data))
private fun fail(msg: String) = json(obj("code" to 0, "msg" to msg, "data" to null))

/** The car-sales backend (cars.json: brands, series, models, cars with their config, forum posts). */
fun cars(server: StandInServer) {
    fun store() = data("cars").asJsonObject
    fun car(c: JsonObject, s: JsonObject) = c.deepCopy().apply {
        remove("config"); remove("tags")
        add("brand", s["brands"].objects().firstOrNull { it["brandid"].asInt == c["brandid"].asInt })
        add("series", s["series"].objects().firstOrNull { it["seriesid"].asInt == c["seriesid"].asInt })
        add("models", s["models"].objects().firstOrNull { it["modelid"].asInt == c["modelid"].asInt })
    }

    server.route("cars.example", "/api/index/car/recommend") { req ->
        val s = store()
        val tag = req.int("id", 0)
        val rows = s["cars"].objects().filter { c -> c["tags"].asJsonArray.any { it.asInt == tag } }.map { car(it, s) }
        ok(paginate(rows, req.int("page", 1), "http://cars.example/api/index/car/recommend"))
    }
    server.route("service.example", "/api/car/brand") { _ ->
        ok(obj("list" to store()["brands"]))
    }
    server.route("cars.example", "/api/car/series") { req ->
        val s = store()
        val brand = s["brands"].objects().firstOrNull { it.str("brandid") == req["brandid"] }
        if (brand == null) fail("品牌不存在")
        else ok(brand.deepCopy().apply { add("series", JsonArray().apply { s["series"].objects().filter { it.str("brandid") == req["brandid"] }.forEach(::add) }) })
    }
    server.route("service.example", "/api/car/model") { req ->
        val s = store()
        val series = s["series"].objects().firstOrNull { it.str("seriesid") == req["seriesid"] }
        if (series == null) fail("车系不存在")
        else ok(series.deepCopy().apply {
            add("brand", s["brands"].objects().firstOrNull { it.str("brandid") == series.str("brandid") })
            add("models", JsonArray().apply { s["models"].objects().filter { it.str("seriesid") == req["seriesid"] }.forEach(::add) })
        })
    }
    server.route("api.autos.example", "/api/search/car") { req ->
        val s = store()
        val rows = s["cars"].objects().filter { c ->
            listOf("brandid", "seriesid", "modelid").all { c.str(it) == req[it] }
        }.map { car(it, s) }
        ok(paginate(rows, req.int("page", 1), "http://api.autos.example/api/search/car"))
    }
    server.route("api.example", "/api/index/car/detail") { req ->
        val s = store()
        val c = s["cars"].objects().firstOrNull { it.str("id") == req["id"] }
        if (c == null) json(obj("code" to 0, "msg" to "车辆不存在"), 404)
        else {
            val full = car(c, s)
            json(full.apply {
                addProperty("brand_name", full["brand"].asJsonObject.str("name"))
                addProperty("series_name", full["series"].asJsonObject.str("name"))
                addProperty("models_name", full["models"].asJsonObject.str("name"))
                addProperty("basic_config", c["config"].toString())
            })
        }
    }
    server.route("forum-host.example", "/api/forum/lists") { req ->
        val rows = store()["forum"].objects().map { p -> p.deepCopy().apply { remove("comments") } }
        ok(paginate(rows, req.int("page", 1), "http://forum-host.example/api/forum/lists"))
    }
    server.route("api.autos.example", "/api/forum/detail") { req ->
        val post = store()["forum"].objects().firstOrNull { it.str("id") == req["id"] }
        if (post == null) fail("帖子不存在")
        else ok(post.deepCopy().apply {
            add("comments", paginate(post["comments"].objects(), 1, "http://api.autos.example/api/forum/detail"))
        })
    }
}
