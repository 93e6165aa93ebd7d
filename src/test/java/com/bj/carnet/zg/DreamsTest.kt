/*
 * Drives a paged, tabbed list with search and a detail screen. It covers page size, the
 * end-of-data toast, a tab switch, search results, answers reaching the adapter only through the
 * main looper, a retry after a failed page, and an id that yields nothing.
 */
package com.bj.carnet.zg

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DreamsTest {
    @get:Rule val host = HostRule()

    @Test
    fun aCategoryLoadsByTwelveUntilTheEndAndAnotherTabStartsAtPageOne() {
        val zg = AppHost.launch(ZGActivity::class.java).get()
        val list = zg.findViewById<RecyclerView>(R.id.zg_rc)
        val refresh = zg.findViewById<SmartRefreshLayout>(R.id.zg_refresh)
        // Pages are 12 rows: the first gives 12, one pull-up adds 3 to make 15, and the next
        // pull-up finds no more and shows the toast.
        assertEquals(12, AppHost.rows(list, 12))
        AppHost.pull(refresh, up = true)
        assertEquals(15, AppHost.rows(list, 15))
        AppHost.pull(refresh, up = true)
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
        AppHost.tap(zg, "动物类")
        // 3 rows, not 15 or more, shows that the new tab replaced the old rows rather than adding
        // to them.
        assertEquals(3, AppHost.rows(list, 3))
    }

    @Test
    fun searchListsMatchingDreamsAndOneOpensItsTextOrNoneMatches() {
        val zg = AppHost.launch(ZGActivity::class.java).get()
        zg.findViewById<View>(R.id.search).performClick()
        val search = AppHost.next(zg) as ZgSearchActivity
        val list = search.findViewById<RecyclerView>(R.id.zg_search_list)
        search.findViewById<EditText>(R.id.zg_search_et).setText("蛇")
        AppHost.tap(search, "搜索")
        assertEquals(1, AppHost.rows(list, 1))
        AppHost.tapRow(list, 0)
        val detail = AppHost.next(search) as ZGDetailActivity
        val key = detail.findViewById<TextView>(R.id.title_key)
        AppHost.settle(3000) { key.text.isNotEmpty() }
        assertEquals("梦见蛇", key.text.toString())
        assertEquals("梦见蛇，多与近来的心境有关。", detail.findViewById<TextView>(R.id.title_zg).text.toString())
        assertEquals(2, AppHost.rows(detail.findViewById(R.id.zg_detail_list), 2))
        // The search screen stays alive under the detail, so a term with no match must empty the
        // list rather than keep the row from the earlier term.
        search.findViewById<EditText>(R.id.zg_search_et).setText("飞机")
        AppHost.tap(search, "搜索")
        assertEquals(0, AppHost.rows(list, 0))
    }

    @Test
    fun answersFillTheListOnTheUiThreadAndLeavingBeforeOneCrashesNothing() {
        // The controller is kept, not just the activity, so the activity can be paused, stopped
        // and destroyed while an answer is held.
        val zg = AppHost.launch(ZGActivity::class.java)
        val list = zg.get().findViewById<RecyclerView>(R.id.zg_rc)
        assertEquals(12, AppHost.rows(list, 12))
        host.hold()
        AppHost.pull(zg.get().findViewById<SmartRefreshLayout>(R.id.zg_refresh), up = true)
        host.release()
        // Robolectric runs the main looper on the test thread, so sleeping here lets no posted
        // work run.
        Thread.sleep(1000)
        assertEquals(12, list.adapter!!.itemCount) // the page waits for the UI thread
        assertEquals(15, AppHost.rows(list, 15))
        host.hold()
        AppHost.tap(zg.get(), "物品类")
        assertEquals(0, list.childCount) // no row of the old tab stays on screen
        zg.pause().stop().destroy()
        // Releasing after destroy and then settling must not throw; nothing beyond that is
        // asserted.
        host.release()
        AppHost.settle(1500)
    }

    @Test
    fun aLoadMoreThatFailsAsksForTheSamePageAgain() {
        val zg = AppHost.launch(ZGActivity::class.java).get()
        val list = zg.findViewById<RecyclerView>(R.id.zg_rc)
        val refresh = zg.findViewById<SmartRefreshLayout>(R.id.zg_refresh)
        assertEquals(12, AppHost.rows(list, 12))
        host.offline {
            AppHost.pull(refresh, up = true)
            AppHost.settle(1500)
        }
        // Reaching 15 shows that the pull after the failed one still fetched the second page.
        AppHost.pull(refresh, up = true)
        assertEquals(15, AppHost.rows(list, 15))
    }

    @Test
    fun aDreamTheServiceDoesNotKnowOpensWithNothingShown() {
        val intent = Intent(AppHost.app, ZGDetailActivity::class.java).putExtra("id", "1")
        val detail = AppHost.launch(ZGDetailActivity::class.java, intent).get()
        AppHost.settle(1500)
        // The key stays empty and the adapter is still set, with no rows, as the !! requires.
        assertEquals("", detail.findViewById<TextView>(R.id.title_key).text.toString())
        assertEquals(0, detail.findViewById<RecyclerView>(R.id.zg_detail_list).adapter!!.itemCount)
    }
}
