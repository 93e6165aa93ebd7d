/*
 * Part of the stand-in server: replaces gank.io (the day's entries, the xiandu reading lists) and
 * the shop's gateway (categories, a category's goods by page, a good's detail).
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

/** The reading lists (gank.json) and the shop (shop.json). */
fun healthyProduct(server: StandInServer) {
    gank(server)
    shop(server)
}

/** gank.io: the day's entries by type, and the xiandu categories, their sources and the sources' articles. */
private fun gank(server: StandInServer) {
    fun store() = data("gank").asJsonObject
    fun missing(what: String) = json(obj("error" to true, "msg" to "$what 不存在"), 404)

    server.route("gank.io", "/api/today") { _ ->
        val entries = store()["entries"].objects()
        val day = entries.maxOf { it.str("publishedAt")!!.take(10) }
        val today = entries.filter { it.str("publishedAt")!!.startsWith(day) }
        val types = today.map { it.str("type")!! }.distinct()
        json(obj("error" to false, "category" to types,
            "results" to JsonObject().apply { types.forEach { t -> add(t, StandInServer.toJson(today.filter { it.str("type") == t })) } }))
    }
    server.route("gank.io", "/api/xiandu/categories") { _ ->
        json(obj("error" to false, "results" to store()["categories"]))
    }
    server.route("gank.io", "/api/xiandu/category/[^/]+") { req ->
        val s = store()
        val en = req.path.substringAfterLast('/')
        if (s["categories"].objects().none { it.str("en_name") == en }) missing("category $en")
        else json(obj("error" to false, "results" to s["sources"].objects().filter { it.str("category") == en }.map {
            it.deepCopy().apply { remove("category") }
        }))
    }
    server.route("gank.io", "/api/xiandu/data/id/[^/]+/count/\\d+/page/\\d+") { req ->
        val s = store()
        val parts = req.path.split('/')
        val id = parts[5]
        val source = s["sources"].objects().firstOrNull { it.str("id") == id }
        if (source == null) missing("id $id")
        else {
            val category = s["categories"].objects().first { it.str("en_name") == source.str("category") }
            val site = obj("id" to id, "name" to source.str("title"), "icon" to source.str("icon"),
                "cat_en" to category.str("en_name"), "cat_cn" to category.str("name"))
            val rows = s["articles"].objects().filter { it.str("site") == id }.map { it.deepCopy().apply { add("site", site) } }
            json(obj("error" to false, "results" to page(rows, parts[9].toInt(), parts[7].toInt())))
        }
    }
}

private const val SHOP_PAGE = 20

/** The shop's gateway: categories, a category's goods by page, a good's detail with its related goods. */
private fun shop(server: StandInServer) {
    fun store() = data("shop").asJsonObject
    fun ok(result: Any?, vararg more: Pair<String, Any?>) = json(obj("return" to 0, "msg" to "ok", *more, "result" to result))
    fun fail(code: Int, msg: String) = json(obj("return" to code, "msg" to msg, "result" to null))
    fun brief(good: JsonObject) = good.deepCopy().apply { remove("detail") }
    /** Answers [handler] only for the appid/appkey pairs the shop issued. */
    fun signed(path: String, handler: (Req, JsonObject) -> okhttp3.mockwebserver.MockResponse) = server.route("gateway.shihuizhu.net", path) { req ->
        val s = store()
        if (s["apps"].objects().none { it.str("appid") == req.headers["appid"] && it.str("appkey") == req.headers["appkey"] })
            fail(10001, "appid或appkey无效")
        else handler(req, s)
    }

    signed("/open/cates") { _, s -> ok(s["cates"]) }
    signed("/open/goods/cate_id/page") { req, s ->
        val cate = req["cate_id"]
        val kw = req["kw"].orEmpty()
        if (s["cates"].objects().none { it.str("id") == cate }) fail(10004, "分类不存在")
        else {
            val rows = s["goods"].objects().filter { it.str("cate") == cate && it.str("title")!!.contains(kw) }.map(::brief)
            val p = req.int("page", 1)
            ok(page(rows, p, SHOP_PAGE), "page" to p, "total" to rows.size, "total_page" to pages(rows.size, SHOP_PAGE))
        }
    }
    // The last segment says whether the related goods (the others of the category) come along: 1 yes, 0 no.
    signed("/open/detail/[^/]+/[01]") { req, s ->
        val (gid, show) = req.path.split('/').takeLast(2)
        val good = s["goods"].objects().firstOrNull { it.str("gid") == gid }
        if (good == null) fail(10005, "商品不存在")
        else ok(good.deepCopy().apply {
            add("related", StandInServer.toJson(if (show == "1")
                s["goods"].objects().filter { it.str("cate") == good.str("cate") && it.str("gid") != gid }.take(6).map(::brief) else emptyList()))
        })
    }
}
