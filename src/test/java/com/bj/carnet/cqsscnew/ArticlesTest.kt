package com.bj.carnet.cqsscnew

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import com.bj.carnet.zhenren.ZhenRenActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.veltero.wangzhuanginfo.newwangzhuan.NewVelteRoActivity
import com.veltero.wangzhuanginfo.newwangzhuan.VelteRoAdapter
import com.veltero.wangzhuanginfo.newwangzhuan.VelteRoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    @get:Rule val host = HostRule()

    /**
     * Takes the last visible fragment's view; searching the whole activity could return a hidden
     * tab's list with the same id.
     */
    private fun shown(a: Activity): View = (a as FragmentActivity).supportFragmentManager.fragments.last { it.isVisible }.view!!

    /** The article [from] opened, once its page is loaded (or its error overlay shown). */
    private fun article(from: Activity): VelteRoDetailActivity {
        val detail = AppHost.next(from) as VelteRoDetailActivity
        // Either a loaded HTML page or a visible fl overlay ends the wait, and the tests then
        // check which one happened.
        AppHost.settle(3000) { shadowOf(detail.findViewById<WebView>(R.id.kuaibao_detail)).lastLoadDataWithBaseURL != null ||
            detail.findViewById<View>(R.id.fl).visibility == View.VISIBLE }
        return detail
    }

    @Test
    fun searchListPagesWhileHasMoreAndAnArticleShowsItsHtml() {
        val news = AppHost.launch(NewVelteRoActivity::class.java).get()
        val list = shown(news).findViewById<RecyclerView>(R.id.jianzhi_rc)
        val refresh = shown(news).findViewById<SmartRefreshLayout>(R.id.refresh)
        assertEquals(19, AppHost.rows(list, 19)) // 20 found, one without an abstract dropped
        // One load more adds the remaining rows, so 19 rows become 22.
        AppHost.pull(refresh, up = true)
        assertEquals(22, AppHost.rows(list, 22))
        assertEquals("在家也能做的副业", (list.adapter as VelteRoAdapter).data[0].title)
        // Pulling down reloads the first page, dropping the three added rows.
        AppHost.pull(refresh, up = false)
        assertEquals(19, AppHost.rows(list, 19))
        AppHost.tapRow(list, 0)
        val detail = article(news)
        val html = shadowOf(detail.findViewById<WebView>(R.id.kuaibao_detail)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("在家也能做的副业的正文。") && html.contains("width=\"100%\""))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.fl).visibility)
    }

    @Test
    fun anArticleTheServiceDoesNotGiveShowsTheErrorOverlay() {
        val news = AppHost.launch(CqsscNewActivity::class.java).get()
        AppHost.tap(news, "八卦")
        val list = shown(news).findViewById<RecyclerView>(R.id.jianzhi_rc)
        assertEquals(4, AppHost.rows(list, 4))
        AppHost.tapRow(list, 1)
        // Row 1 is an article the service gives no body for, so the overlay shows.
        assertEquals(View.VISIBLE, article(news).findViewById<View>(R.id.fl).visibility)
    }

    @Test
    fun pokerAndMahjongPageByOffsetAndARowOpensTheArticle() {
        val games = AppHost.launch(ZhenRenActivity::class.java).get()
        val poker = shown(games).findViewById<RecyclerView>(R.id.fragment_zhenren_home)
        val refresh = shown(games).findViewById<SmartRefreshLayout>(R.id.refresh)
        assertEquals(10, AppHost.rows(poker, 10))
        AppHost.pull(refresh, up = true)
        // Poker pages by offset: 10 rows, then 14 after one load more, then 10 again after a
        // refresh.
        assertEquals(14, AppHost.rows(poker, 14))
        AppHost.pull(refresh, up = false)
        assertEquals(10, AppHost.rows(poker, 10))
        AppHost.tap(games, "麻将")
        val mahjong = shown(games).findViewById<RecyclerView>(R.id.fragment_zhenren_home)
        assertEquals(6, AppHost.rows(mahjong, 6))
        AppHost.tapRow(mahjong, 0)
        val html = shadowOf(article(games).findViewById<WebView>(R.id.kuaibao_detail)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("麻将的起源的正文。"))
    }

    /**
     * The refresh layout's first child is its list, the same child that pull() scrolls.
     */
    private fun list(refresh: SmartRefreshLayout) = refresh.getChildAt(0) as RecyclerView

    @Test
    fun leavingTheListsBeforeTheirAnswersCrashesNone() {
        // hold keeps every answer back, so both screens are destroyed before their requests
        // finish.
        host.hold()
        val news = AppHost.launch(NewVelteRoActivity::class.java)
        for (tab in listOf("职场", "兼职", "八卦")) AppHost.tap(news.get(), tab)
        val games = AppHost.launch(ZhenRenActivity::class.java)
        AppHost.tap(games.get(), "麻将")
        news.pause().stop().destroy()
        games.pause().stop().destroy()
        // The released answers now reach destroyed screens, and HostRule fails the test if any
        // worker thread threw.
        host.release()
        AppHost.settle(1500)
    }

    @Test
    fun aLoadMoreThatFailsSaysSoAndTheNextPullAsksForTheSamePage() {
        val tags = "\"网赚\",\"职场\",\"业余工作\",\"八卦\",\"扑克\",\"麻将\""
        // 25 articles, each tagged with every tab, so each tab has more than one page.
        host.records("toutiao", "{\"articles\":[" + (1..25).joinToString {
            "{\"id\":\"$it\",\"tags\":[$tags],\"title\":\"第${it}篇\",\"abstract\":\"摘要\",\"publish_time\":1550000000}" } + "]}")
        val news = AppHost.launch(NewVelteRoActivity::class.java).get()
        val games = AppHost.launch(ZhenRenActivity::class.java).get()
        for ((screen, tab, page) in listOf(Triple(news, "网赚", 20), Triple(news, "职场", 20), Triple(news, "兼职", 20),
                Triple(news, "八卦", 20), Triple(games, "扑克", 10), Triple(games, "麻将", 10))) {
            AppHost.tap(screen, tab)
            val refresh = shown(screen).findViewById<SmartRefreshLayout>(R.id.refresh)
            assertEquals(tab, page, AppHost.rows(list(refresh), page))
            // Clears the toasts so the next check sees only the one from this pull.
            ShadowToast.reset()
            // offline points the proxies at a closed port, so this load more fails.
            host.offline {
                AppHost.pull(refresh, up = true)
                AppHost.settle(1500)
            }
            assertEquals(tab, "数据加载失败", ShadowToast.getTextOfLatestToast())
            AppHost.pull(refresh, up = true)
            // The retry loads the page that failed: news tabs reach minOf(25, 40) = 25 and game
            // tabs reach minOf(25, 20) = 20.
            assertEquals(tab, minOf(25, 2 * page), AppHost.rows(list(refresh), minOf(25, 2 * page)))
        }
    }

    @Test
    fun pullingUpPastTheLastArticleStopsTheSpinner() {
        // Reads SmartRefreshLayout's private loading flag by reflection to see whether the
        // load-more spinner is still running.
        val loading = SmartRefreshLayout::class.java.getDeclaredField("loading").apply { isAccessible = true }
        val news = AppHost.launch(NewVelteRoActivity::class.java).get()
        // These are the row counts each tab must hold after one pull up.
        for ((tab, count) in listOf("网赚" to 22, "职场" to 5, "兼职" to 4, "八卦" to 4)) {
            AppHost.tap(news, tab)
            val refresh = shown(news).findViewById<SmartRefreshLayout>(R.id.refresh)
            AppHost.pull(refresh, up = true)
            assertEquals(tab, count, AppHost.rows(list(refresh), count))
            // A second pull up finds no more articles and must leave the spinner stopped.
            AppHost.pull(refresh, up = true)
            assertFalse(tab, loading.getBoolean(refresh))
        }
    }

    @Test
    fun anArticleWithoutAPublishTimeShowsNoDate() {
        // One article with no publish_time field.
        host.records("toutiao", """{"articles":[{"id":"1","tags":["网赚"],"title":"无日期","abstract":"摘要"}]}""")
        val rows = shown(AppHost.launch(NewVelteRoActivity::class.java).get()).findViewById<RecyclerView>(R.id.jianzhi_rc)
        AppHost.settle(3000) { rows.findViewHolderForAdapterPosition(0) != null }
        // Its date view stays empty rather than showing a default date.
        assertEquals("", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.date).text.toString())
    }
}
