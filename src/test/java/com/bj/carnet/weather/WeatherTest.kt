/*
 * Picks a place through three levels of the position list and checks the weather screen it opens.
 * It then picks the same place again and checks through host.server.seen that each of the three
 * list requests went out once across both visits.
 */
package com.bj.carnet.weather

import android.app.Activity
import android.widget.ListView
import android.widget.TextView
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    @get:Rule val host = HostRule()

    /** Taps the row that shows [place], once the list holds it. */
    private fun choose(screen: Activity, place: String) {
        val list = screen.findViewById<ListView>(R.id.list)
        // Re-reads the adapter on each call, since choose() is used on the same list for each
        // level in turn and its items change between them.
        fun index() = (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it) == place }
        AppHost.settle(3000) { index() != null }
        val i = index() ?: throw AssertionError("no $place in ${(0 until list.adapter.count).map { list.adapter.getItem(it) }}")
        // A fresh row view from getView is enough for performItemClick, which passes the position
        // and id, here both i, to the list's item click listener.
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        AppHost.settle()
    }

    @Test
    fun provinceCityAreaOpenTheWeatherAndASecondVisitReadsTheDatabase() {
        val pick = AppHost.launch(WeatherSelectPositionActivity::class.java).get()
        choose(pick, "江苏"); choose(pick, "苏州"); choose(pick, "昆山")
        val weather = AppHost.next(pick) as WeatherActivity
        val temperature = weather.findViewById<TextView>(R.id.weather_temperature)
        AppHost.settle(3000) { temperature.text.isNotEmpty() }
        assertEquals("昆山 15℃ 晴", listOf(R.id.weather_place, R.id.weather_temperature, R.id.weather_condition)
            .joinToString(" ") { weather.findViewById<TextView>(it).text })
        val again = AppHost.launch(WeatherSelectPositionActivity::class.java).get()
        choose(again, "江苏"); choose(again, "苏州"); choose(again, "昆山")
        assertEquals(WeatherActivity::class.java, AppHost.next(again)!!.javaClass)
        for (path in listOf("/api/china", "/api/china/16", "/api/china/16/1602"))
            // The path is also the failure message; a count of 2 would mean the second visit sent
            // that request again.
            assertEquals(path, 1, host.server.seen.count { it == "GET weather.example $path" })
    }
}
