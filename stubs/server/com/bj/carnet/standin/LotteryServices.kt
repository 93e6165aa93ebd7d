/*
 * Part of the stand-in server: replaces the lottery and football services (the mobile client API,
 * juhe's lottery API and the lottery news).
 */
package com.bj.carnet.standin

import com.bj.carnet.standin.StandInServer.Companion.data
import com.bj.carnet.standin.StandInServer.Companion.json
import com.bj.carnet.standin.StandInServer.Companion.obj
import com.bj.carnet.standin.StandInServer.Companion.objects
import com.bj.carnet.standin.StandInServer.Companion.page
import com.bj.carnet.standin.StandInServer.Companion.pages
import com.bj.carnet.standin.StandInServer.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Lottery and football: the mobile client API (cpapi.json: the access secrets and what each asks for,
 * the latest draws, the league's fixtures, from which the table is computed), juhe's lottery API
 * (juhe-lottery.json: lottery types and draws) and the lottery news (lottery-news.json).
 */
fun lottery(server: StandInServer) {
    val mobileClient: Route = { req ->
        val s = data("cpapi").asJsonObject
        val fixtures = s["fixtures"].objects()
        when (s["actions"].asJsonObject.str(req["accessSecretData"] ?: "")) {
            // One group of the latest draws, as a JSON array.
            "draws" -> json(JsonArray().apply { add(obj("lotteryType" to "全部", "list" to s["draws"])) })
            "schedule" -> {
                val round = s["round"].asInt
                json(obj("lunSize" to fixtures.maxOf { it["round"].asInt }, "lunIndex" to round,
                    "lun" to fixtures.filter { it["round"].asInt == round }.map { f -> f.deepCopy().apply { remove("round") } }))
            }
            "table" -> json(obj("code" to "0", "datas" to obj("league" to table(s["teams"].objects(), fixtures))))
            else -> json(obj("code" to "-1", "message" to "accessSecretData无效", "datas" to null))
        }
    }
    server.route("cpapi.lottery-api.example", "/api/+mobileClientApi\\.action", mobileClient)
    server.route("cpapi.yuecai365.com", "/api/mobileClientApi\\.action", mobileClient)

    fun juhe(result: Any?, code: Int = 0, reason: String = "查询成功") =
        json(obj("reason" to reason, "result" to result, "error_code" to code))
    server.route("apis.juhe.cn", "/lottery/(types|query|history)") { req ->
        val s = data("juhe-lottery").asJsonObject
        val draws = s["draws"].objects().filter { it.str("lottery_id") == req["lottery_id"] }
            .sortedByDescending { it.str("lottery_no")!!.toLong() }
        when {
            req["key"].isNullOrEmpty() -> juhe(null, 10001, "错误的请求KEY")
            req.path == "/lottery/types" -> juhe(s["types"])
            draws.isEmpty() -> juhe(null, 22302, "彩票ID不存在或暂无开奖结果")
            req.path == "/lottery/query" -> juhe(draws.first().deepCopy().apply {
                addProperty("lottery_name", s["types"].objects().firstOrNull { it.str("lottery_id") == req["lottery_id"] }?.str("lottery_name"))
            })
            else -> {
                val size = req.int("page_size", 10).coerceIn(1, 50)
                val page = req.int("page", 1)
                juhe(obj("page" to page, "pageSize" to size, "totalPage" to pages(draws.size, size),
                    "lotteryResList" to page(draws, page, size).map { d -> d.deepCopy().apply { remove("lottery_prize") } }))
            }
        }
    }

    server.route("api.lottery-news.example", "/home/index/index") { req ->
        val size = req.int("pageSize", 20).coerceAtLeast(1)
        val page = req.int("page", 1)
        val rows = data("lottery-news").asJsonObject["news"].objects()
            .filter { it.str("bigtype") == req["bigtype"] && it.str("smalltype") == req["smalltype"] }
        json(obj("page" to page.toString(), "limit" to size.toString(), "total" to rows.size, "totalPage" to pages(rows.size, size),
            "code" to 200, "message" to "获取成功", "data" to page(rows, page, size)))
    }
}

/** The league table from the played fixtures: 3 points a win, 1 a draw; by points, then goal difference, then goals. */
private fun table(teams: List<JsonObject>, fixtures: List<JsonObject>): List<JsonObject> {
    class Row(val team: JsonObject) { var sai = 0; var win = 0; var same = 0; var lost = 0; var goals = 0; var against = 0 }
    val rows = teams.associate { it.str("team_name") to Row(it) }
    for (f in fixtures) {
        val hg = f.str("host_goal")?.toIntOrNull() ?: continue
        val gg = f.str("guest_goal")?.toIntOrNull() ?: continue
        for ((row, mine, theirs) in listOf(Triple(rows[f.str("host_name")], hg, gg), Triple(rows[f.str("guest_name")], gg, hg))) {
            row ?: continue
            row.sai++; row.goals += mine; row.against += theirs
            when { mine > theirs -> row.win++; mine == theirs -> row.same++; else -> row.lost++ }
        }
    }
    return rows.values.sortedWith(compareByDescending<Row> { it.win * 3 + it.same }.thenByDescending { it.goals - it.against }
        .thenByDescending { it.goals })
        .map { r ->
            r.team.deepCopy().apply {
                addProperty("sai", r.sai)
                listOf("win" to r.win, "same" to r.same, "lost" to r.lost, "score" to r.win * 3 + r.same,
                    "totalGoal" to r.goals, "totalFumble" to r.against).forEach { (k, v) -> addProperty(k, v.toString()) }
            }
        }
}
