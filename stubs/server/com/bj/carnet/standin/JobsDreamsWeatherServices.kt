/*
 * Part of the stand-in server: replaces the job-listing services, Toutiao's article search and
 * info, the dream dictionaries (avatardata, juhe) and the weather service.
 */
package com.bj.carnet.standin

import com.bj.carnet.standin.StandInServer.Companion.data
import com.bj.carnet.standin.StandInServer.Companion.json
import com.bj.carnet.standin.StandInServer.Companion.obj
import com.bj.carnet.standin.StandInServer.Companion.objects
import com.bj.carnet.standin.StandInServer.Companion.page
import com.bj.carnet.standin.StandInServer.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Job listings (jobs.json), the Toutiao article search and article info (toutiao.json), the dream
 * dictionary by category and by keyword/id (dreams.json) and the weather service's places and
 * weather (weather.json).
 */
fun jobsDreamsWeather(server: StandInServer) {
    jobs(server)
    articles(server)
    dreams(server)
    weather(server)
}

private fun JsonObject.without(vararg names: String) = deepCopy().apply { names.forEach { remove(it) } }

/** Job lists filtered by the type and city ids given; parttime.example lists part-time jobs (type 1) only. */
private fun jobs(server: StandInServer) {
    fun list(req: Req, only: Int?) = data("jobs").asJsonObject["jobs"].objects().filter { j ->
        (only == null || j["type_id"].asInt == only) &&
            (req["type"] == null || j.str("type_id") == req["type"]) && (req["city"] == null || j.str("city_id") == req["city"])
    }.map { obj("id" to it["id"], "title" to it["title"], "salary" to it["salary"], "type" to it["type"],
        "date" to it["date"], "city" to it["city"], "area" to it["area"]) }
    fun answer(rows: List<JsonObject>) = json(obj("code" to 1, "msg" to "success", "data" to obj("list" to rows)))
    server.route("parttime.example", "/jianzhi/list") { req -> answer(list(req, 1)) }
    server.route("api.example", "/jianzhi/list") { req -> answer(list(req, null)) }
    server.route("app.jobs.example", "/jianzhi/list") { req -> answer(list(req, null)) }
    server.route("app.jobs.example", "/jianzhi/detail") { req ->
        val job = data("jobs").asJsonObject["jobs"].objects().firstOrNull { it.str("id") == req["id"] }
        if (job == null) json(obj("code" to 0, "msg" to "职位不存在", "data" to null), 404)
        else json(obj("code" to 1, "msg" to "success", "data" to obj("detail" to job.without("type_id", "city_id"))))
    }
}

/** Search by keyword (any of its words among an article's tags), cut by offset/count; info by article id. */
private fun articles(server: StandInServer) {
    fun store() = data("toutiao").asJsonObject["articles"].objects()
    fun item(a: JsonObject) = obj(
        "id" to a["id"], "item_id" to a["id"], "group_id" to a["id"], "title" to a["title"], "abstract" to a["abstract"],
        "publish_time" to a["publish_time"], "display_time" to a["publish_time"], "create_time" to a["publish_time"],
        "large_image_url" to a["image"], "middle_image_url" to a.str("image")?.replace("/large/", "/list/"),
        "has_image" to (a.str("image") != null), "source" to a["source"], "keyword" to a["tags"].asJsonArray[0])
    server.route("m.toutiao.com", "/search_content/") { req ->
        val words = (req["keyword"] ?: "").split(' ').filter { it.isNotEmpty() }
        // A word matches only when it equals one of an article's tags exactly, so no title or body
        // text is searched, unlike Toutiao's live search, which matches keywords in the article
        // text.
        val rows = store().filter { a -> a["tags"].asJsonArray.any { it.asString in words } }
        val offset = maxOf(0, req.int("offset", 0))
        val slice = rows.drop(offset).take(maxOf(0, req.int("count", 20)))
        json(obj("count" to slice.size, "return_count" to slice.size, "has_more" to if (offset + slice.size < rows.size) 1 else 0,
            "offset" to offset + slice.size, "cur_tab" to 1, "message" to "success", "data" to slice.map(::item)))
    }
    server.route("m.toutiao.com", "/i[^/]+/info/") { req ->
        val a = store().firstOrNull { "/i${it.str("id")}/info/" == req.path }
        val body = a?.str("body")
        if (a == null || body == null) json(obj("success" to false, "_ck" to obj(), "data" to null))
        else json(obj("success" to true, "_ck" to obj(), "data" to obj(
            "title" to a["title"], "source" to a["source"], "publish_time" to a["publish_time"],
            "content" to "<p>$body</p>" + (a.str("image")?.let { "<p><img src=\"$it\" width=\"640\" height=\"360\"></p>" } ?: ""),
            "comment_count" to 0, "creator_uid" to 0, "hotwords" to JsonArray(), "labels" to JsonArray(), "goods_list" to JsonArray(),
            "media_user" to obj("id" to a["id"], "screen_name" to a["source"], "avatar_url" to null, "no_display_pgc_icon" to false))))
    }
}

/** Dreams by category page by page (avatardata), by keyword and by id (juhe). */
private fun dreams(server: StandInServer) {
    fun store() = data("dreams").asJsonObject["dreams"].objects()
    server.route("api.avatardata.cn", "/ZhouGongJieMeng/QueryType") { req ->
        val rows = store().filter { it.str("type") == req["type"] }
        if (rows.isEmpty()) json(obj("total" to 0, "error_code" to 1, "reason" to "类型不存在", "result" to null))
        else json(obj("total" to rows.size, "error_code" to 0, "reason" to "Succes", "result" to
            page(rows, req.int("page", 1), req.int("rows", 20)).map { d ->
                obj("title" to d["title"], "type" to d["type"],
                    "content" to "<p>${d.str("des")}</p>" + d["list"].asJsonArray.joinToString("") { "<p>${it.asString}</p>" })
            }))
    }
    server.route("v.juhe.cn", "/dream/query") { req ->
        val q = req["q"] ?: ""
        val rows = store().filter { q.isNotEmpty() && (it.str("title")!!.contains(q) || it.str("des")!!.contains(q)) }
        if (rows.isEmpty()) json(obj("reason" to "没有查到相关梦境", "result" to null, "error_code" to 1))
        else json(obj("reason" to "successed", "error_code" to 0, "result" to rows.map { it.without("type", "list") }))
    }
    server.route("v.juhe.cn", "/dream/queryid") { req ->
        val d = store().firstOrNull { it.str("id") == req["id"] }
        if (d == null) json(obj("reason" to "梦境不存在", "result" to null, "error_code" to 1))
        else json(obj("reason" to "successed", "error_code" to 0, "result" to d.without("type")))
    }
}

/** Provinces, a province's cities, a city's areas, and an area's weather by weather_id. */
private fun weather(server: StandInServer) {
    fun provinces() = data("weather").asJsonObject["provinces"].objects()
    fun cities(pid: String) = provinces().firstOrNull { it.str("id") == pid }?.get("cities")?.objects()
    fun notFound() = json(obj("error" to "not found"), 404)
    server.route("weather.example", "/api/china") { _ -> json(toJsonList(provinces().map { it.without("cities") })) }
    server.route("weather.example", "/api/china/\\d+") { req ->
        val rows = cities(req.path.substringAfterLast('/'))
        if (rows == null) notFound() else json(toJsonList(rows.map { it.without("areas") }))
    }
    server.route("weather.example", "/api/china/\\d+/\\d+") { req ->
        val (pid, cid) = req.path.split('/').takeLast(2)
        val city = cities(pid)?.firstOrNull { it.str("id") == cid }
        if (city == null) notFound()
        else json(toJsonList(city["areas"].objects().map { it.without("temperature", "condition") }))
    }
    server.route("weather.example", "/api/weather") { req ->
        val area = provinces().flatMap { it["cities"].objects() }.flatMap { it["areas"].objects() }
            .firstOrNull { it.str("weather_id") == req["cityid"] }
        if (area == null) notFound()
        else json(obj("place" to area["name"], "temperature" to area["temperature"], "condition" to area["condition"]))
    }
}

private fun toJsonList(rows: List<JsonObject>) = JsonArray().apply { rows.forEach(::add) }
