/*
 * Runs the reading screens end to end in Robolectric against the host that HostRule sets up: the
 * home activity's two tab fragments, a source's paged article list, and the detail screen that
 * shows an article as HTML or by its URL. Each test launches a screen through AppHost, waits on a
 * condition with AppHost.settle before reading any view filled by an answer, and follows taps into
 * the next activity with AppHost.next. The private helpers find a tab's fragment view, read tab
 * titles once the strip is filled, read a row's text once its holder is bound, and reach the
 * WebView's shadow to see what was loaded. The rule's hold, release, offline and records calls
 * shape the host's answers for the late, failed and odd-feed cases.
 */
package com.bj.carnet.healthy

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadingJobsTest {
    @get:Rule val host = HostRule()

    /**
     * Takes the first attached fragment of the given class; first throws if none is attached, and
     * the !! throws if its view is not yet created.
     */
    private fun tab(home: FragmentActivity, type: Class<*>): View =
        home.supportFragmentManager.fragments.first { type.isInstance(it) }.view!!

    private fun tabs(view: View): List<String> {
        val tabs = view.findViewById<TabLayout>(R.id.tab_layout)
        // Tab titles come from an answer, so they are read only once the strip holds at least one
        // tab.
        AppHost.settle(3000) { tabs.tabCount > 0 }
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun text(list: RecyclerView, i: Int): String {
        // A row's holder exists only after the adapter is filled and the row laid out, so the text
        // is read after that wait; the row must lie in the laid-out range.
        AppHost.settle(3000) { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.dry_tv).text.toString()
    }

    /**
     * The shadow keeps the last HTML data and the last URL given to the WebView, which tells
     * whether an article was opened from its content or from its link.
     */
    private fun web(activity: android.app.Activity) = shadowOf(activity.findViewById<WebView>(R.id.xiandu_web))

    @Test
    fun xianduTabsListTheirSourcesAndASourceOpensItsArticles() {
        val home = AppHost.launch(DryGoodActivity::class.java).get()
        val view = tab(home, XianDuFragment::class.java)
        assertEquals(listOf("科技资讯", "开发者", "生活"), tabs(view))
        val list = view.findViewById<RecyclerView>(R.id.rc)
        assertEquals(3, AppHost.rows(list, 3))
        // Selecting the second tab replaces the first tab's three rows with that tab's two.
        view.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertEquals(2, AppHost.rows(list, 2))
        assertEquals("代码笔记", text(list, 1))
        AppHost.tapRow(list, 1)
        // The source screen's title is the name of the row tapped on the list.
        val source = AppHost.next(home) as XiaoDuDetailActivity
        assertEquals("代码笔记", source.findViewById<TextView>(R.id.title).text.toString())
        val articles = source.findViewById<RecyclerView>(R.id.rc)
        assertEquals(1, AppHost.rows(articles, 1))
        assertEquals("代码笔记 第1篇", text(articles, 0))
    }

    @Test
    fun aSourcePagesToItsLastPageAndItsArticlesOpenOnContentOrUrl() {
        // The source is launched directly with the id and title extras that a tap on the list
        // would pass.
        val source = AppHost.launch(XiaoDuDetailActivity::class.java, Intent(AppHost.app, XiaoDuDetailActivity::class.java)
            .putExtra("id", "appinn").putExtra("title", "小众软件")).get()
        val list = source.findViewById<RecyclerView>(R.id.rc)
        val refresh = source.findViewById<SmartRefreshLayout>(R.id.joke_refresh)
        // The first page gives 10 articles and the first pull up adds the last 2, making 12.
        assertEquals(10, AppHost.rows(list, 10))
        AppHost.pull(refresh, up = true)
        assertEquals(12, AppHost.rows(list, 12))
        AppHost.pull(refresh, up = true)
        AppHost.settle(1000)
        // A pull past the last page adds nothing, so the count stays at 12 with no repeated rows.
        assertEquals(12, list.adapter!!.itemCount)
        // rows of the first page, after later pages came in
        list.scrollToPosition(0)
        AppHost.tapRow(list, 0)
        val html = AppHost.next(source) as XianduDetailInfoActivity
        // The first article carries content, so it is loaded as HTML data into the WebView.
        assertEquals("<h1>appinn 第1篇</h1><p>正文 1。</p>", web(html).lastLoadDataWithBaseURL.data)
        AppHost.tapRow(list, 1)
        val page = AppHost.next(source) as XianduDetailInfoActivity
        // The second article has only a link, so its URL is loaded instead of data.
        assertEquals("http://reading.example/appinn/2.html", web(page).lastLoadedUrl)
        // Pulling down reloads from the first page, so the list drops back to 10 rows.
        AppHost.pull(refresh, up = false)
        assertEquals(10, AppHost.rows(list, 10))
    }

    @Test
    fun dryGoodsTabsListTodaysEntriesAndAnEntryOpensItsUrl() {
        val home = AppHost.launch(DryGoodActivity::class.java).get()
        AppHost.tap(home, "干货")
        val view = tab(home, DryGoodFragment::class.java)
        // The six category tabs of the day's feed, in the order the host lists them.
        assertEquals(listOf("Android", "App", "iOS", "前端", "拓展资源", "瞎推荐"), tabs(view))
        val list = view.findViewById<RecyclerView>(R.id.rc)
        assertEquals(3, AppHost.rows(list, 3))
        view.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        assertEquals(2, AppHost.rows(list, 2))
        assertEquals("SwiftUI 表单布局笔记", text(list, 0))
        AppHost.tapRow(list, 1)
        val page = AppHost.next(home) as XianduDetailInfoActivity
        // A dry-goods entry opens on its URL in the same detail screen the reading sources use.
        assertEquals("http://reading.example/gank/008.html", web(page).lastLoadedUrl)
    }

    @Test
    fun leavingTheReadingScreensBeforeTheirAnswersCrashesNone() {
        // Answers are held so the first screen is destroyed while its dry-goods request is
        // pending; the release then delivers that answer to a finished screen.
        host.hold()
        val left = AppHost.launch(DryGoodActivity::class.java)
        AppHost.tap(left.get(), "干货")
        left.pause().stop().destroy()
        host.release()
        val home = AppHost.launch(DryGoodActivity::class.java)
        val view = tab(home.get(), XianDuFragment::class.java)
        tabs(view)
        // Held again so the request for the second tab is still pending when this screen is
        // destroyed.
        host.hold()
        view.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        home.pause().stop().destroy()
        host.release()
        // Gives the late answers time to arrive; the test passes if nothing throws.
        AppHost.settle(1500)
    }

    @Test
    fun feedsWithNoTabsOrAnUnlistedCategoryShowWhatTheyHave() {
        // Builds one feed entry as JSON; only type and desc change from entry to entry.
        fun entry(type: String) = """{"type":"$type","desc":"$type 一篇","url":"u","publishedAt":"2019-04-10T09:00:00.0Z"}"""
        // A feed whose only entry has a type outside the dry-goods tabs and whose categories list
        // is empty.
        host.records("gank", """{"entries":[${entry("福利")}],"categories":[]}""")
        val empty = AppHost.launch(DryGoodActivity::class.java).get()
        AppHost.tap(empty, "干货")
        AppHost.settle(1500)
        // An entry of an unlisted type yields no tab, so the strip stays empty.
        assertEquals(0, tab(empty, DryGoodFragment::class.java).findViewById<TabLayout>(R.id.tab_layout).tabCount)
        host.records("gank", """{"entries":[${entry("前端")},${entry("Android")}],"categories":[]}""")
        val home = AppHost.launch(DryGoodActivity::class.java).get()
        AppHost.tap(home, "干货")
        val view = tab(home, DryGoodFragment::class.java)
        // With no categories given, the tabs follow the entries' types in feed order.
        assertEquals(listOf("前端", "Android"), tabs(view))
        val list = view.findViewById<RecyclerView>(R.id.rc)
        view.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertEquals("Android 一篇", text(list, 0))
        view.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aSourceAsksAgainForThePageAFailedPullMissed() {
        val source = AppHost.launch(XiaoDuDetailActivity::class.java, Intent(AppHost.app, XiaoDuDetailActivity::class.java)
            .putExtra("id", "appinn")).get()
        val list = source.findViewById<RecyclerView>(R.id.rc)
        val refresh = source.findViewById<SmartRefreshLayout>(R.id.joke_refresh)
        assertEquals(10, AppHost.rows(list, 10))
        host.offline {
            AppHost.pull(refresh, up = true)
            AppHost.settle(1500)
        }
        // The pull that failed offline must not advance the page, so this pull asks for the same
        // page again and the list reaches 12.
        AppHost.pull(refresh, up = true)
        assertEquals(12, AppHost.rows(list, 12))
    }
}
