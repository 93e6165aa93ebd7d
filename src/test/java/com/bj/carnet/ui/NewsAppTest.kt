/*
 * Covers the news side of the app, from the launcher TestActivity through MainActivity's today,
 * news, picture and joke tabs to the history and article detail screens. Tests open MainActivity,
 * switch tabs by label and drive the SmartRefreshLayouts. They count /news/list lines in
 * host.server.seen to prove that a pull past the last page sends nothing. Other tests stop the
 * server, hold answers or destroy screens mid-request to check that failures keep lists as they
 * were and that late answers do not crash.
 */
package com.bj.carnet.ui

import android.app.WallpaperManager
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import com.bj.carnet.TestActivity
import com.bj.carnet.customerview.NoScrollWebView
import com.bj.carnet.standin.StandInServer
import com.bj.carnet.ui.activity.HistoryDetailActivity
import com.bj.carnet.ui.activity.MainActivity
import com.bj.carnet.ui.activity.NewsDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewsAppTest {
    @get:Rule val host = HostRule()

    private fun main() = AppHost.launch(MainActivity::class.java).get()
    /**
     * Counts request lines ending in /news/list; an unchanged count across a pull shows that no
     * list request was sent.
     */
    private fun listRequests() = host.server.seen.count { it.endsWith("/news/list") }

    @Test
    fun testScreenButtonsOpenTheirScreens() {
        val test = AppHost.launch(TestActivity::class.java).get()
        // Each pair is a button label and the activity class under com.bj.carnet that it must
        // start. nextStartedActivity takes one start off Robolectric's queue per call, so each tap
        // is checked before the next.
        for ((text, screen) in listOf("新闻" to "ui.activity.MainActivity", "美图" to "mv.MVActivity", "解梦" to "zg.ZGActivity",
                "开放接口" to "openapi.OpenApiActivity", "音乐" to "music.MusicActivity", "干货" to "healthy.DryGoodActivity")) {
            AppHost.tap(test, text)
            assertEquals("com.bj.carnet.$screen", shadowOf(test).nextStartedActivity.component!!.className)
        }
        // After the taps, TestActivity is expected to be finishing.
        assertTrue(test.isFinishing)
    }

    @Test
    fun todayListsThisMonthsHistoryAndOpensItsText() {
        val main = main()
        val list = main.findViewById<RecyclerView>(R.id.rc_history)
        assertEquals(2, AppHost.rows(list, 2))
        AppHost.tapRow(list, 1)
        val title = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.item_tv).text.toString()
        val detail = AppHost.next(main) as HistoryDetailActivity
        AppHost.settle(3000) { detail.findViewById<TextView>(R.id.tvTitle).text.toString() == title }
        assertEquals(title, detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        val html = shadowOf(detail.findViewById<NoScrollWebView>(R.id.details)).lastLoadDataWithBaseURL.data
        // The detail HTML is the title with spaces turned into Chinese commas, ending in a full
        // stop inside one paragraph; a title "A B" gives <p>A，B。</p>.
        assertEquals("<p>${title.replace(" ", "，")}。</p>", html)
    }

    @Test
    fun newsListPagesToTheLastPageAndRefreshGoesBackToPageOne() {
        val main = main()
        AppHost.tap(main, "新闻")
        val list = main.findViewById<RecyclerView>(R.id.news_list)
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.refresh)
        // Pages of 5, 5 and 2 give 5, 10 and 12 rows. A fourth pull up must send no list request
        // and keep 12, and a pull down reloads just the first 5.
        assertEquals(5, AppHost.rows(list, 5))
        AppHost.pull(refresh, up = true)
        assertEquals(10, AppHost.rows(list, 10))
        AppHost.pull(refresh, up = true)
        assertEquals(12, AppHost.rows(list, 12))
        val asked = listRequests()
        AppHost.pull(refresh, up = true)
        AppHost.settle(500)
        assertEquals(asked, listRequests())
        assertEquals(12, list.adapter!!.itemCount)
        AppHost.pull(refresh, up = false)
        assertEquals(5, AppHost.rows(list, 5))
    }

    @Test
    fun anotherCategoryListsItsNewsAndARowOpensTheArticle() {
        val main = main()
        AppHost.tap(main, "新闻")
        AppHost.tap(main, "科技")
        val list = main.findViewById<RecyclerView>(R.id.news_list)
        // The 科技 category holds three rows, and row 1 opens an article whose fields are checked in
        // order: title bar, headline, type and author.
        assertEquals(3, AppHost.rows(list, 3))
        AppHost.tapRow(list, 1)
        val detail = AppHost.next(main) as NewsDetailActivity
        AppHost.settle(3000) { detail.findViewById<TextView>(R.id.titles).text.isNotEmpty() }
        val shown = listOf(R.id.tvTitle, R.id.titles, R.id.type, R.id.autor).map { detail.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("咨询详情", "卫星互联网组网", "科技", "编辑3"), shown)
        // The body is the headline paragraph followed by the article text paragraph.
        assertEquals("<p>卫星互联网组网。</p><p>第14篇报道正文。</p>",
            shadowOf(detail.findViewById<NoScrollWebView>(R.id.details)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun aFailedRefreshEndsTheSpinnerAndKeepsTheList() {
        val main = main()
        AppHost.tap(main, "新闻")
        val list = main.findViewById<RecyclerView>(R.id.news_list)
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.refresh)
        assertEquals(5, AppHost.rows(list, 5))
        AppHost.pull(refresh, up = true)
        assertEquals(10, AppHost.rows(list, 10))
        // With the server shut down the refresh fails, and the list must keep its ten rows.
        host.server.shutdown()
        AppHost.pull(refresh, up = false)
        AppHost.settle(2000)
        assertEquals(10, list.adapter!!.itemCount)
        // A new server is started and assigned to host.server, so the counts and later requests
        // refer to a running server again.
        host.server = StandInServer().start()
        // The refresh spinner has ended (HomeFragment.fail), so the next pull refreshes again.
        AppHost.pull(refresh, up = false)
        assertEquals(5, AppHost.rows(list, 5))
    }

    @Test
    fun picturesByCategoryAndATapSetsTheWallpaper() {
        val main = main()
        AppHost.tap(main, "图片")
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        // Waits for the eleven category tabs, the first labelled 4K专区, before counting rows.
        AppHost.settle(3000) { tabs.tabCount == 11 }
        assertEquals("4K专区", tabs.getTabAt(0)!!.text)
        val list = main.findViewById<RecyclerView>(R.id.news_list)
        assertEquals(5, AppHost.rows(list, 5))
        // The first category shows five rows in two columns, while 自然风光 shows three rows in one
        // column, so the span count follows the chosen category.
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        AppHost.tap(main, "自然风光")
        assertEquals(3, AppHost.rows(list, 3))
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
        AppHost.tapRow(list, 0)
        // Tapping a picture sets it as the system wallpaper; both the success toast and the bitmap
        // held by the wallpaper shadow prove it.
        AppHost.settle(3000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast())
        assertNotNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun picturesChangeOnlyOnTheUiThreadAndLeavingBeforeTheAnswersCrashesNothing() {
        val screen = AppHost.launch(MainActivity::class.java)
        val main = screen.get()
        AppHost.tap(main, "图片")
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        val list = main.findViewById<RecyclerView>(R.id.news_list)
        assertEquals(5, AppHost.rows(list, 5))
        host.hold()
        AppHost.tap(main, "自然风光")
        // The held category answer is released and the test thread sleeps. The list must still
        // show the old five rows, and then three once AppHost.rows lets the UI thread run.
        host.release()
        Thread.sleep(1000)
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(3, AppHost.rows(list, 3))
        // Selecting tab 0 while answers are held, plus a second MainActivity destroyed before
        // release, leaves answers for screens that are gone.
        host.hold()
        tabs.getTabAt(0)!!.select()
        val gone = AppHost.launch(MainActivity::class.java)
        AppHost.tap(gone.get(), "图片")
        gone.pause().stop().destroy()
        screen.pause().stop().destroy()
        host.release()
        AppHost.settle(1500)
        // Left just as the categories came: they reach the UI thread after the screen is gone.
        val late = AppHost.launch(MainActivity::class.java)
        host.hold()
        AppHost.tap(late.get(), "图片")
        // The answer is released and queued during the sleep, then the screen is destroyed before
        // settle delivers it.
        host.release()
        Thread.sleep(1000)
        late.pause().stop().destroy()
        AppHost.settle(1500)
    }

    @Test
    fun jokesPageOnAndRefreshBackToPageOne() {
        val main = main()
        AppHost.tap(main, "笑话")
        val list = main.findViewById<RecyclerView>(R.id.joke_list)
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.joke_refresh)
        // Joke pages of 10, 10 and 3 give 10, 20 and 23 rows, and a pull down returns to the first
        // 10.
        assertEquals(10, AppHost.rows(list, 10))
        AppHost.pull(refresh, up = true)
        assertEquals(20, AppHost.rows(list, 20))
        AppHost.pull(refresh, up = true)
        assertEquals(23, AppHost.rows(list, 23))
        AppHost.pull(refresh, up = false)
        assertEquals(10, AppHost.rows(list, 10))
    }
}
