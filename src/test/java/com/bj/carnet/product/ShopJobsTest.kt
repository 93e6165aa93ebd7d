/*
 * Walks the shop from the category list to a goods list and a goods detail, checking paging, the
 * stop at the last page, prices and related goods, and the toast and retry after a failed goods
 * request. These lists are AbsListView, so tapItem waits for both the expected count and the
 * target row to be laid out before clicking. That matters because performItemClick needs the row's
 * child view.
 */
package com.bj.carnet.product

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import com.bj.carnet.product.activity.ProductActivity
import com.bj.carnet.product.activity.ProductDetailActivity
import com.bj.carnet.product.activity.ProductListActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    @get:Rule val host = HostRule()

    /** Waits for [count] items in [list], then taps item [i] (laid out on screen) as a user would. */
    private fun tapItem(list: AbsListView, count: Int, i: Int) {
        // Children exist only for visible rows, so item i is child i minus firstVisiblePosition.
        // For example, with first visible 18, item 20 is child 2, and the wait holds until that
        // index lies within childCount.
        AppHost.settle(3000) { list.adapter?.count == count && i - list.firstVisiblePosition in 0 until list.childCount }
        assertEquals(count, list.adapter.count)
        // performItemClick is given the view, position and id the adapter reports, as a real tap
        // passes them to the item click listener.
        list.performItemClick(list.getChildAt(i - list.firstVisiblePosition), i, list.adapter.getItemId(i))
        AppHost.settle()
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun aCategoryListsItsGoodsByPageAndAGoodShowsItsPicturesPricesAndRelatedGoods() {
        val shop = AppHost.launch(ProductActivity::class.java).get()
        val cates = shop.findViewById<AbsListView>(R.id.lv)
        // Category 0 of the fourteen opens its goods list, whose first page has 20 goods.
        tapItem(cates, 14, 0)
        val list = AppHost.next(shop) as ProductListActivity
        val goods = list.findViewById<AbsListView>(R.id.lv_product_info)
        val refresh = list.findViewById<ViewGroup>(R.id.smartRefreshLayout)
        AppHost.settle(3000) { goods.adapter?.count == 20 }
        // pulling up appends the second, last page (goods 21 and 22); a row of it opens its own good
        AppHost.pull(refresh, up = true)
        tapItem(goods, 22, 20)
        val alarm = AppHost.next(list) as ProductDetailActivity
        AppHost.settle(3000) { text(alarm, R.id.tv_product_datil_title).isNotEmpty() }
        assertEquals("闹钟", text(alarm, R.id.tv_product_datil_title))
        // at the last page a pull up sends nothing; pulling down shows the first page again
        val pageRequests = { host.server.seen.count { it.contains("/open/goods/cate_id/page") } }
        val asked = pageRequests()
        AppHost.pull(refresh, up = true)
        assertEquals(asked, pageRequests())
        AppHost.pull(refresh, up = false)
        // After the pull down the list is back to 20 rows, and item 0's title and price on the
        // list row are checked before its detail opens.
        tapItem(goods, 20, 0)
        assertEquals("收纳盒", text(list, R.id.tv_product_title))
        assertEquals("￥：10.90", text(list, R.id.tv_product_price))
        val detail = AppHost.next(list) as ProductDetailActivity
        AppHost.settle(3000) { text(detail, R.id.tv_product_datil_title).isNotEmpty() }
        assertEquals("收纳盒", text(detail, R.id.tv_product_datil_title))
        // The detail shows the original price 20.90 and the sale price 10.90 under different
        // labels, along with five banner pages and six related goods.
        assertEquals("￥20.90", text(detail, R.id.tv_product_datil_prime))
        assertEquals("价格：10.90", text(detail, R.id.tv_product_datil_price))
        assertEquals(5, (detail.findViewById<Banner>(R.id.banner).getChildAt(0) as ViewPager).adapter!!.count)
        assertEquals(6, detail.findViewById<AbsListView>(R.id.gridview).adapter.count)
    }

    @Test
    fun aFailedGoodsRequestSaysSo() {
        host.offline {
            // With the network off, opening the list for gid 1 must end in the failure toast.
            AppHost.launch(ProductListActivity::class.java, Intent(AppHost.app, ProductListActivity::class.java).putExtra("gid", "1"))
            AppHost.settle(3000) { ShadowToast.getTextOfLatestToast() != null }
        }
        assertEquals("接口请求失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPullUpAfterAFailedOneAsksForTheMissedPage() {
        val list = AppHost.launch(ProductListActivity::class.java, Intent(AppHost.app, ProductListActivity::class.java).putExtra("gid", "1")).get()
        val goods = list.findViewById<AbsListView>(R.id.lv_product_info)
        val refresh = list.findViewById<ViewGroup>(R.id.smartRefreshLayout)
        AppHost.settle(3000) { goods.adapter?.count == 20 }
        // The offline pull up fails. The next online pull must still reach 22 goods, so it asks
        // for the page that was missed.
        host.offline {
            AppHost.pull(refresh, up = true)
            AppHost.settle(3000) { ShadowToast.getTextOfLatestToast() != null }
        }
        AppHost.pull(refresh, up = true)
        AppHost.settle(3000) { goods.adapter.count == 22 }
        assertEquals(22, goods.adapter.count)
    }
}
