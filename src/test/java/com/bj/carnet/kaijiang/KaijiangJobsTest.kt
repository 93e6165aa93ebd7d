/*
 * Exercises the lottery screen's tabs in Robolectric against HostRule's host: the latest draws,
 * the league's fixtures and table, the lottery type, draw and history fragments with the draw's
 * popup, and the paged news list. The type, draw and history fragments are reached through static
 * fields of KaiFragmentManager, not through the activity's fragment manager. Each test taps tab
 * labels with AppHost.tap, waits for rows with AppHost.rows or for bound holders with
 * AppHost.settle, then reads texts by view id. The rule's hold, release, offline and records calls
 * set up the late, failed and error-answer cases, and one test points the HTTP proxy at a socket
 * that never answers.
 */
package com.bj.carnet.kaijiang

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import com.bj.carnet.three.fragment.KaiFragmentManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class KaijiangJobsTest {
    @get:Rule val host = HostRule()

    /**
     * Waits for the row's holder before reading it, since rows exist only after the answer is
     * applied and laid out.
     */
    private fun text(list: RecyclerView, row: Int, id: Int): String {
        AppHost.settle(3000) { list.findViewHolderForAdapterPosition(row) != null }
        return list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /**
     * Reads a text straight from a view, with no wait; used for views outside the lists.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Picks row [i] of KaiTwoFragment's lottery popup, as a finger would. */
    private fun pickLottery(activity: android.app.Activity, i: Int) {
        AppHost.tap(activity, "选择彩种")
        // The popup's list belongs to kaiTwoFragment's PopupWindow, so it is found through that
        // fragment's content view rather than the activity.
        val list = KaiFragmentManager.kaiTwoFragment.popupWindow!!.contentView.findViewById<ListView>(R.id.ll)
        // performItemClick needs the row's child view, so the list must hold more than i children
        // before the click.
        AppHost.settle(1000) { list.childCount > i }
        list.performItemClick(list.getChildAt(i), i, i.toLong())
    }

    @Test
    fun drawsTabShowsTheLatestDrawOfEachLottery() {
        val screen = AppHost.launch(KaijiangActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.kaijiang_rc)
        assertEquals(7, AppHost.rows(list, 7))
        assertEquals("双色球", text(list, 0, R.id.name))
        // Period label and date are joined by three spaces.
        assertEquals("第2024030期   2024-03-14", text(list, 0, R.id.time))
        // Numbers are separated by spaces, with the last one after a plus sign.
        assertEquals("03 08 15 21 27 30+12", text(list, 0, R.id.number))
    }

    @Test
    fun premierLeagueShowsTheRoundsFixturesThenTheTable() {
        val screen = AppHost.launch(KaijiangActivity::class.java).get()
        AppHost.tap(screen, "英超")
        val list = screen.findViewById<RecyclerView>(R.id.yingchao_rc)
        // The fixtures come first: three matches.
        assertEquals(3, AppHost.rows(list, 3))
        assertEquals("切尔西", text(list, 0, R.id.team1))
        assertEquals("0-2", text(list, 0, R.id.score))
        AppHost.tap(screen, "积分")
        // The table replaces the fixtures in the same list with 7 rows; teams are checked from row
        // 1.
        assertEquals(7, AppHost.rows(list, 7))
        assertEquals("曼城", text(list, 1, R.id.team))
        assertEquals("6", text(list, 1, R.id.jifen))
        assertEquals("利物浦", text(list, 2, R.id.team))
    }

    @Test
    fun lotteryTabsShowTypesLatestDrawWithItsPopupAndHistory() {
        val screen = AppHost.launch(KaijiangActivity::class.java).get()
        AppHost.tap(screen, "竞彩")
        val types = KaiFragmentManager.kaiOneFragment.view!!.findViewById<RecyclerView>(R.id.rc)
        assertEquals(7, AppHost.rows(types, 7))
        // The first type row shows its draw days.
        assertEquals("开奖时间每周二、四、日", text(types, 0, R.id.time))

        AppHost.tap(screen, "开奖结果")
        val draw = KaiFragmentManager.kaiTwoFragment.view!!
        val prizes = draw.findViewById<RecyclerView>(R.id.rc)
        assertEquals(6, AppHost.rows(prizes, 6))
        // On the draw tab the same numbers are joined by commas after a label, unlike the
        // space-and-plus form on the draws list.
        assertEquals("开奖号码:03,08,15,21,27,30,12", text(draw, R.id.num))
        assertEquals("5名", text(prizes, 0, R.id.num1))

        // Choosing the second lottery reloads the draw: its name and a 3-row prize list replace
        // the first lottery's 6 rows.
        pickLottery(screen, 1)
        assertEquals(3, AppHost.rows(prizes, 3))
        assertEquals("超级大乐透", text(draw, R.id.name))
        // With the network down the choice fails and the screen keeps the last draw.
        host.offline {
            pickLottery(screen, 2)
            AppHost.settle(1500)
        }
        assertEquals("超级大乐透", text(draw, R.id.name))
        assertEquals(3, prizes.adapter!!.itemCount)

        AppHost.tap(screen, "历史结果")
        val history = KaiFragmentManager.kaiThreeFragment.view!!.findViewById<RecyclerView>(R.id.rc)
        assertEquals(10, AppHost.rows(history, 10))
        // The first history row carries the date of the latest draw shown on the draws list.
        assertEquals("开奖日期2024-03-14", text(history, 0, R.id.num1))
    }

    @Test
    fun newsTabPagesToItsLastPageThenSaysThereIsNoMore() {
        val screen = AppHost.launch(KaijiangActivity::class.java).get()
        AppHost.tap(screen, "资讯")
        val news = screen.supportFragmentManager.fragments.filterIsInstance<KaiZiXunFragment>().single().view!!
        val list = news.findViewById<RecyclerView>(R.id.kaijiang_rc)
        val refresh = news.findViewById<SmartRefreshLayout>(R.id.refresh)
        // Pages hold 20 items; one pull up adds the last 10, and a further pull finds none and
        // says so in a toast.
        assertEquals(20, AppHost.rows(list, 20))
        assertEquals("双色球开奖：头奖开出2注（第1篇）", text(list, 0, R.id.title))
        AppHost.pull(refresh, up = true)
        assertEquals(30, AppHost.rows(list, 30))
        AppHost.pull(refresh, up = true)
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
        assertEquals(30, list.adapter!!.itemCount)
        // Pulling down reloads from the first page, back to 20 rows.
        AppHost.pull(refresh, up = false)
        assertEquals(20, AppHost.rows(list, 20))
    }

    @Test
    fun leavingTheLotteryScreensBeforeTheirAnswersCrashesNone() {
        val screen = AppHost.launch(KaijiangActivity::class.java)
        // With answers held, every tab's request is pending when the screen is destroyed; the
        // release then delivers them to a dead screen.
        host.hold()
        for (tab in listOf("英超", "竞彩", "开奖结果", "历史结果", "资讯")) AppHost.tap(screen.get(), tab)
        screen.pause().stop().destroy()
        host.release()
        AppHost.settle(1500)
    }

    @Test
    fun errorAnswersLeaveTheLotteryScreensAsTheyWere() {
        // Both lottery sources answer with empty lists instead of data.
        host.records("cpapi", """{"actions":{},"fixtures":[]}""")
        host.records("juhe-lottery", """{"types":[],"draws":[]}""")
        val controller = AppHost.launch(KaijiangActivity::class.java)
        val screen = controller.get()
        AppHost.tap(screen, "英超")
        AppHost.tap(screen, "积分")
        AppHost.settle(1500)
        // The table request found no data, so the list never got an adapter.
        assertEquals(null, screen.findViewById<RecyclerView>(R.id.yingchao_rc).adapter)
        AppHost.tap(screen, "竞彩")
        AppHost.tap(screen, "开奖结果")
        AppHost.settle(1500)
        // The draw's number text stays at its empty start.
        assertEquals("", text(KaiFragmentManager.kaiTwoFragment.view!!, R.id.num))
        controller.pause().stop().destroy() // frees the shared lottery fragments for the next screen
    }

    @Test
    fun aLateAnswerForTheTabLeftDoesNotReplaceTheTabShown() {
        val screen = AppHost.launch(KaijiangActivity::class.java).get()
        AppHost.tap(screen, "英超")
        val list = screen.findViewById<RecyclerView>(R.id.yingchao_rc)
        assertEquals(3, AppHost.rows(list, 3))
        // Counts the requests seen so far, so the wait below ends once the table's request has
        // reached the host.
        val asked = host.server.seen.size
        host.hold()
        AppHost.tap(screen, "积分")
        AppHost.settle(3000) { host.server.seen.size > asked }
        // Keeps the gate holding the table's answer before the next hold replaces it, so that
        // answer can be let through last.
        val table = host.server.gate!!
        host.hold()
        AppHost.tap(screen, "赛程")
        // release opens only the newer gate, so the fixtures answer arrives first.
        host.release()
        AppHost.settle(1000)
        // The table's answer now comes after the user went back to the fixtures, and the list must
        // keep its 3 fixture rows.
        table.countDown()
        AppHost.settle(1500)
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun newsAsksAgainForThePageAFailedPullMissedAndAFailureAfterLeavingCrashesNothing() {
        val screen = AppHost.launch(KaijiangActivity::class.java)
        AppHost.tap(screen.get(), "资讯")
        val news = screen.get().supportFragmentManager.fragments.filterIsInstance<KaiZiXunFragment>().single().view!!
        val list = news.findViewById<RecyclerView>(R.id.kaijiang_rc)
        val refresh = news.findViewById<SmartRefreshLayout>(R.id.refresh)
        assertEquals(20, AppHost.rows(list, 20))
        host.offline {
            AppHost.pull(refresh, up = true)
            AppHost.settle(1500)
        }
        // The failed pull must not advance the page, so this pull asks for the same page again and
        // the list reaches 30.
        AppHost.pull(refresh, up = true)
        assertEquals(30, AppHost.rows(list, 30))
        // a proxy that takes the request, then drops it once the screen is gone
        val silent = ServerSocket(0)
        // The current proxy port is kept so it can be restored at the end.
        val port = System.getProperty("http.proxyPort")
        // The socket is bound but never accepts, so the refresh hangs instead of reaching the
        // host.
        System.setProperty("http.proxyPort", silent.localPort.toString())
        AppHost.pull(refresh, up = false)
        screen.pause().stop().destroy()
        silent.close()
        AppHost.settle(1500)
        // Restores the proxy port so later requests reach the host again.
        System.setProperty("http.proxyPort", port)
    }
}
