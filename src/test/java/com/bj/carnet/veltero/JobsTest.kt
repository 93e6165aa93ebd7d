/*
 * Runs the jobs screen under Robolectric, checks each of three tabs' row count and first row name,
 * then opens a row and reads its detail screen. list() is called on every use because a tab tap
 * can make another fragment the last visible one.
 */
package com.bj.carnet.veltero

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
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
class JobsTest {
    @get:Rule val host = HostRule()

    /**
     * Throws NoSuchElementException when no fragment is visible; the !! fails if that fragment has
     * no view.
     */
    private fun list(a: Activity): RecyclerView =
        (a as FragmentActivity).supportFragmentManager.fragments.last { it.isVisible }.view!!.findViewById(R.id.jianzhi_rc)

    private fun name(list: RecyclerView, i: Int): String {
        // Holders exist only for bound rows, so this waits for position i before reading it; if
        // none comes, the !! below fails the test.
        AppHost.settle(3000) { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
    }

    @Test
    fun eachTabListsItsOwnJobsAndAJobOpensItsDetail() {
        val jobs = AppHost.launch(VelteRoActivity::class.java).get()
        assertEquals(4, AppHost.rows(list(jobs), 4))
        for ((tab, count, first) in listOf(Triple("销售", 3, "电话销售专员"), Triple("实习", 4, "新媒体运营实习生"), Triple("派单", 2, "地推派单员"))) {
            AppHost.tap(jobs, tab)
            assertEquals(count, AppHost.rows(list(jobs), count))
            assertEquals(first, name(list(jobs), 0))
        }
        // The list still shows the third tab, so row 1 opens a job whose type must equal that
        // tab's label.
        AppHost.tapRow(list(jobs), 1)
        val detail = AppHost.next(jobs) as JianZhiDetailActivity
        val title = detail.findViewById<TextView>(R.id.titles)
        AppHost.settle(3000) { title.text.isNotEmpty() }
        assertEquals("商场传单派发", title.text.toString())
        assertEquals("派单", detail.findViewById<TextView>(R.id.type).text.toString())
        assertEquals("速达物流", detail.findViewById<TextView>(R.id.company).text.toString())
    }
}
