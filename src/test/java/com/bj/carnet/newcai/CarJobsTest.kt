/*
 * Drives the car screens under Robolectric against the server that HostRule provides. It checks
 * paging of the home and forum lists, the brand, series, model, car and detail chain, and that
 * failed, empty or late answers leave screens intact. Each test launches NewCarActivity or a
 * detail screen through AppHost, acts on it by tab label or row index, then settles before
 * asserting on adapters, texts or toasts. The host's hold/release, offline and answering blocks
 * change how requests are answered for the calls between them, so where taps and pulls sit
 * relative to those blocks is what each test checks.
 */
package com.bj.carnet.newcai

import android.content.Intent
import android.support.v7.widget.RecyclerView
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
class CarJobsTest {
    @get:Rule val host = HostRule()

    @Test
    fun homeListLoadsPageByPageUntilTheLastThenSaysSo() {
        val home = AppHost.launch(NewCarActivity::class.java).get()
        val list = home.findViewById<RecyclerView>(R.id.rc_new_car)
        // The first page gives six rows and one pull up adds two for eight. A further pull up
        // finds no next page, so the list stays at eight and only the toast appears.
        assertEquals(6, AppHost.rows(list, 6))
        val refresh = home.findViewById<SmartRefreshLayout>(R.id.refresh)
        AppHost.pull(refresh, up = true)
        assertEquals(8, AppHost.rows(list, 8))
        AppHost.pull(refresh, up = true)
        assertEquals("我是有底线的", ShadowToast.getTextOfLatestToast())
        // itemCount is read without waiting, since no rows are expected after the last page.
        assertEquals(8, list.adapter!!.itemCount)
        // Pulling down reloads page one, so the eight rows are replaced by the first six, not
        // added to.
        AppHost.pull(refresh, up = false)
        assertEquals(6, AppHost.rows(list, 6))
    }

    @Test
    fun brandSeriesModelLeadToTheCarAndItsConfig() {
        val home = AppHost.launch(NewCarActivity::class.java).get()
        AppHost.tap(home, "品牌")
        // Row 0 of the brands, row 1 of that brand's series and row 0 of its models narrow the
        // cars to two, and the first of those opens the detail.
        AppHost.tapRow(home.findViewById(R.id.rc_brand), 0)
        // The cast fails the test unless the screen returned by AppHost.next is of the expected
        // class.
        val series = AppHost.next(home) as CarSelectActivity
        AppHost.tapRow(series.findViewById(R.id.rc_select_car), 1)
        val models = AppHost.next(series) as CarSelectSecondActivity
        AppHost.tapRow(models.findViewById(R.id.rc_select_second_car), 0)
        val cars = AppHost.next(models) as CarSelectThirdActivity
        val found = cars.findViewById<RecyclerView>(R.id.rc_car_select_third)
        assertEquals(2, AppHost.rows(found, 2))
        AppHost.tapRow(found, 0)
        val detail = AppHost.next(cars) as CarDetailActivity
        // Settles until the config list holds four rows, so the name and label are not read before
        // the detail answer.
        AppHost.settle(3000) { detail.findViewById<RecyclerView>(R.id.rc_des).adapter?.itemCount == 4 }
        assertEquals("远山2019款 2.0T 四驱旗舰型", detail.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("详细配置信息", detail.findViewById<TextView>(R.id.peizhi).text.toString())
        assertEquals(4, detail.findViewById<RecyclerView>(R.id.rc_des).adapter!!.itemCount)
    }

    @Test
    fun forumListOpensAPost() {
        val home = AppHost.launch(NewCarActivity::class.java).get()
        AppHost.tap(home, "资讯")
        val list = home.findViewById<RecyclerView>(R.id.rc_car_zixun)
        assertEquals(6, AppHost.rows(list, 6))
        // Row 2 is the third post, which is why the expected content names the third article.
        AppHost.tapRow(list, 2)
        val post = AppHost.next(home) as CarZiXunDetailActivity
        AppHost.settle(3000) { post.findViewById<TextView>(R.id.content).text.isNotEmpty() }
        assertEquals("第3篇：冬季用车要注意胎压与防冻液。", post.findViewById<TextView>(R.id.content).text.toString())
    }

    /**
     * Switches to the tab first because each tab has its own refresh layout and list. It then
     * pulls that layout and settles for 1000, so the answer or its failure is handled before the
     * caller's next step.
     */
    private fun pull(home: NewCarActivity, tab: String, refresh: Int, up: Boolean) {
        AppHost.tap(home, tab)
        AppHost.pull(home.findViewById(refresh), up)
        AppHost.settle(1000)
    }

    @Test
    fun leavingTheCarScreensBeforeTheirAnswersCrashesNone() {
        // hold comes before launch, so every first request of these screens stays unanswered while
        // the screens are torn down. release then lets the answers arrive with no screen left, and
        // the test passes if nothing throws.
        host.hold()
        val home = AppHost.launch(NewCarActivity::class.java)
        AppHost.tap(home.get(), "品牌")
        AppHost.tap(home.get(), "资讯")
        val car = AppHost.launch(CarDetailActivity::class.java, Intent(AppHost.app, CarDetailActivity::class.java).putExtra("id", "1"))
        val post = AppHost.launch(CarZiXunDetailActivity::class.java, Intent(AppHost.app, CarZiXunDetailActivity::class.java).putExtra("id", "1"))
        for (screen in listOf(home, car, post)) screen.pause().stop().destroy()
        host.release()
        AppHost.settle(1500)
    }

    @Test
    fun aLoadMoreThatFailedAsksForTheSamePageAgain() {
        val home = AppHost.launch(NewCarActivity::class.java).get()
        AppHost.tap(home, "资讯")
        val posts = home.findViewById<RecyclerView>(R.id.rc_car_zixun)
        assertEquals(6, AppHost.rows(posts, 6))
        // While offline, both load-mores fail. The later online pulls must still reach eight rows,
        // which shows that the second page was asked for again rather than counted as loaded.
        host.offline {
            pull(home, "资讯", R.id.refresh_zixun, up = true)
            pull(home, "首页", R.id.refresh, up = true)
        }
        pull(home, "首页", R.id.refresh, up = true)
        assertEquals(8, AppHost.rows(home.findViewById(R.id.rc_new_car), 8))
        pull(home, "资讯", R.id.refresh_zixun, up = true)
        assertEquals(8, AppHost.rows(posts, 8))
    }

    @Test
    fun errorAnswersAndPagesWithoutRowsLeaveTheCarListsAsTheyWere() {
        val home = AppHost.launch(NewCarActivity::class.java).get()
        AppHost.tap(home, "资讯")
        val posts = home.findViewById<RecyclerView>(R.id.rc_car_zixun)
        assertEquals(6, AppHost.rows(posts, 6))
        // A success code carrying no rows and no next page URL is sent to both load-mores; neither
        // list may grow.
        host.answering("""{"code":1,"msg":"success","data":{"next_page_url":null}}""") {
            pull(home, "资讯", R.id.refresh_zixun, up = true)
            pull(home, "首页", R.id.refresh, up = true)
        }
        // Code 0 with null data answers both refreshes and the brand tab, and the refreshes must
        // not clear the lists.
        host.answering("""{"code":0,"msg":"维护中","data":null}""") {
            pull(home, "首页", R.id.refresh, up = false)
            pull(home, "资讯", R.id.refresh_zixun, up = false)
            AppHost.tap(home, "品牌")
            AppHost.settle(1000)
        }
        // Both lists still hold their first six rows after every error and empty answer.
        assertEquals(6, home.findViewById<RecyclerView>(R.id.rc_new_car).adapter!!.itemCount)
        assertEquals(6, posts.adapter!!.itemCount)
    }

    @Test
    fun aCarWithoutConfigAPostWithoutPicturesAndAGatewayErrorCrashNoDetail() {
        // Replaces the cars records with one car whose config is null and one post whose comments
        // list is empty.
        host.records("cars", """{"brands":[{"brandid":1,"name":"远山"}],"series":[{"seriesid":1,"name":"S3"}],
            "models":[{"modelid":1,"name":"2018款"}],"cars":[{"id":1,"brandid":1,"seriesid":1,"modelid":1,"config":null}],
            "forum":[{"id":1,"contents":"无图","comments":[]}]}""")
        val car = Intent(AppHost.app, CarDetailActivity::class.java).putExtra("id", "1")
        val detail = AppHost.launch(CarDetailActivity::class.java, car).get()
        AppHost.settle(3000) { detail.findViewById<TextView>(R.id.name).text.isNotEmpty() }
        // The name joins the brand and model names, here 远山 and 2018款 into 远山2018款; the series
        // name S3 is not part of it.
        assertEquals("远山2018款", detail.findViewById<TextView>(R.id.name).text.toString())
        val post = AppHost.launch(CarZiXunDetailActivity::class.java, Intent(AppHost.app, CarZiXunDetailActivity::class.java).putExtra("id", "1")).get()
        AppHost.settle(3000) { post.findViewById<TextView>(R.id.content).text.isNotEmpty() }
        assertEquals("无图", post.findViewById<TextView>(R.id.content).text.toString())
        // A 502 with an HTML body: the detail screen must come up with an empty name instead of
        // throwing.
        host.answering("<html>502 Bad Gateway</html>", 502) {
            val failed = AppHost.launch(CarDetailActivity::class.java, car).get()
            AppHost.settle(1500)
            assertEquals("", failed.findViewById<TextView>(R.id.name).text.toString())
        }
    }
}
