/*
 * Checks the open-API screen's wallpaper, category, film and history tabs against the host rule's
 * server, including picture loads and answers that arrive late. Most tests hold answers before the
 * tab's request goes out, then release them through answeredWhileUiThreadBusy, so a list is first
 * seen empty and fills only when AppHost.rows or settle lets the UI thread run. host.server.seen
 * keeps the request lines, which the tests search to prove that an image was fetched.
 */
package com.bj.carnet.openapi

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import com.bj.carnet.ui.activity.AdeskTypeDetailActivity
import com.bj.carnet.ui.activity.HistoryActivity
import com.bj.carnet.ui.activity.HistoryDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenApiTest {
    @get:Rule val host = HostRule()

    /** Whether row [row]'s picture came from the server (not the no_banner placeholder). */
    private fun loaded(list: RecyclerView, row: Int, id: Int) = AppHost.settle(5000) {
        // findViewHolderForAdapterPosition is null for rows not laid out, so a missing holder,
        // view or drawable counts as not loaded and settle keeps polling up to 5000.
        val drawable = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<ImageView>(id)?.drawable
        drawable != null && shadowOf(drawable).createdFromResId != R.drawable.no_banner
    }

    /** Lets held answers come while the UI thread stands still (as while it lays a list out): [list] stays empty till it runs. */
    private fun answeredWhileUiThreadBusy(list: RecyclerView) {
        host.release()
        // Robolectric runs the test on the UI thread, so while it sleeps nothing posted there can
        // run; the zero count shows the rows are only added from the UI thread.
        Thread.sleep(1000)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun wallpapersShowTheirThumbnails() {
        host.hold()
        val open = AppHost.launch(OpenApiActivity::class.java).get()
        val list = open.findViewById<RecyclerView>(R.id.rc_adesk)
        answeredWhileUiThreadBusy(list)
        assertEquals(23, AppHost.rows(list, 23))
        assertTrue(loaded(list, 0, R.id.iv_adesk))
        // Row 0's thumbnail must have been requested from the thumb path under that host.
        assertTrue(host.server.seen.contains("GET img.adesk.example /thumb/5a0000000000000000000001.jpg"))
    }

    @Test
    fun aCategoryOpensItsCover() {
        val open = AppHost.launch(OpenApiActivity::class.java).get()
        // hold comes after launch here, so only the request made by tapping the tab is held.
        host.hold()
        AppHost.tap(open, "分类")
        val list = open.findViewById<RecyclerView>(R.id.rc_adesk_type)
        answeredWhileUiThreadBusy(list)
        assertEquals(4, AppHost.rows(list, 4))
        AppHost.tap(open, "动漫")
        val detail = AppHost.next(open) as AdeskTypeDetailActivity
        // The tapped category hands its id to the detail screen as the "id" extra.
        assertEquals("4e4d610cdf714d2966000001", detail.intent.getStringExtra("id"))
        val cover = detail.findViewById<ImageView>(R.id.iv_adesk_detail)
        assertTrue(AppHost.settle(5000) { cover.drawable != null })
        assertTrue(host.server.seen.contains("GET img.adesk.example /cover/anime.jpg"))
    }

    @Test
    fun filmsShowPostersLoadMoreAndRefresh() {
        val open = AppHost.launch(OpenApiActivity::class.java).get()
        host.hold()
        AppHost.tap(open, "电影")
        val list = open.findViewById<RecyclerView>(R.id.movie_list)
        val refresh = open.findViewById<SmartRefreshLayout>(R.id.movie_refresh)
        answeredWhileUiThreadBusy(list)
        // The first film page has 20 rows, and a pull up adds 3 more for 23. A pull down must
        // bring the list back to that first count.
        AppHost.settle(5000) { (list.adapter?.itemCount ?: 0) > 0 }
        val first = list.adapter!!.itemCount
        assertEquals(20, first)
        assertTrue(loaded(list, 0, R.id.iv_adesk))
        AppHost.pull(refresh, up = true)
        assertEquals(23, AppHost.rows(list, 23))
        AppHost.pull(refresh, up = false)
        assertEquals(first, AppHost.rows(list, first))
    }

    @Test
    fun leavingBeforeTheAnswersCrashesNothing() {
        host.hold()
        val gone = AppHost.launch(OpenApiActivity::class.java)
        AppHost.tap(gone.get(), "分类")
        AppHost.tap(gone.get(), "电影")
        gone.pause().stop().destroy()
        host.release()
        AppHost.settle(1500)
        // Left just as the films came: their page reaches the UI thread after the screen is gone.
        host.hold()
        val late = AppHost.launch(OpenApiActivity::class.java)
        AppHost.tap(late.get(), "电影")
        host.release()
        Thread.sleep(1000)
        late.pause().stop().destroy()
        AppHost.settle(1500)
    }

    @Test
    fun historyLinkOpensTheListAndATitleItsText() {
        val open = AppHost.launch(OpenApiActivity::class.java).get()
        AppHost.tap(open, "历史")
        AppHost.tap(open, "历史上的今天")
        val history = AppHost.next(open) as HistoryActivity
        val list = history.findViewById<RecyclerView>(R.id.rc_history)
        assertEquals(2, AppHost.rows(list, 2))
        AppHost.tapRow(list, 0)
        // The title is read from row 0 after the tap, and the detail must come to show the same
        // text.
        val title = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.item_tv).text.toString()
        val detail = AppHost.next(history) as HistoryDetailActivity
        assertTrue(AppHost.settle(3000) { detail.findViewById<TextView>(R.id.tvTitle).text.toString() == title })
    }
}
