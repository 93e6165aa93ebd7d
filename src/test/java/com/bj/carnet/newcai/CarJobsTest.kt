package com.bj.carnet.newcai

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
        assertEquals(6, AppHost.rows(list, 6))
        val refresh = home.findViewById<SmartRefreshLayout>(R.id.refresh)
        AppHost.pull(refresh, up = true)
        assertEquals(8, AppHost.rows(list, 8))
        AppHost.pull(refresh, up = true)
        assertEquals("我是有底线的", ShadowToast.getTextOfLatestToast())
        assertEquals(8, list.adapter!!.itemCount)
        AppHost.pull(refresh, up = false)
        assertEquals(6, AppHost.rows(list, 6))
    }

    @Test
    fun brandSeriesModelLeadToTheCarAndItsConfig() {
        val home = AppHost.launch(NewCarActivity::class.java).get()
        AppHost.tap(home, "品牌")
        AppHost.tapRow(home.findViewById(R.id.rc_brand), 0)
        val series = AppHost.next(home) as CarSelectActivity
        AppHost.tapRow(series.findViewById(R.id.rc_select_car), 1)
        val models = AppHost.next(series) as CarSelectSecondActivity
        AppHost.tapRow(models.findViewById(R.id.rc_select_second_car), 0)
        val cars = AppHost.next(models) as CarSelectThirdActivity
        val found = cars.findViewById<RecyclerView>(R.id.rc_car_select_third)
        assertEquals(2, AppHost.rows(found, 2))
        AppHost.tapRow(found, 0)
        val detail = AppHost.next(cars) as CarDetailActivity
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
        AppHost.tapRow(list, 2)
        val post = AppHost.next(home) as CarZiXunDetailActivity
        AppHost.settle(3000) { post.findViewById<TextView>(R.id.content).text.isNotEmpty() }
        assertEquals("第3篇：冬季用车要注意胎压与防冻液。", post.findViewById<TextView>(R.id.content).text.toString())
    }
}
