/*
 * Tests the picture and video screens in Robolectric: a banner that plays and links to four
 * picture grids, grids that page until past their total, a tabbed activity showing the same grids,
 * category and type pages, a video list whose player downloads a file, and a picture screen that
 * saves to the gallery and sets the wallpaper. Two helper classes back these tests: a
 * WallpaperManager shadow that keeps the bitmap it receives, and a MediaStore provider that keeps
 * each inserted row so the test can read it back. Many tests hold the host's answers and release
 * them with the main looper idle to check that rows change only on the UI thread. Error and
 * incomplete answers are fed through records to check that grids keep their state and the screen
 * shows a failure toast.
 */
package com.bj.carnet.mv

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.WallpaperManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cn.jzvd.JZVideoPlayerStandard
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import com.bj.carnet.adapter.PicAdapter
import com.bj.carnet.newmv.AiqingmeituActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The wallpaper service as on a device: it keeps the bitmap it is given and fails on none (the framework
 * compresses it). Robolectric 4.18.1's own ShadowWallpaperManager names android.app.wallpaper classes that
 * android-all 15 lacks, so WallpaperManager cannot load with it under SDK 35.
 */
@Implements(WallpaperManager::class)
class DeviceWallpaperManager {
    /**
     * The last bitmap given to setBitmap; it is shared by all tests, so a test that reads it
     * clears it first.
     */
    companion object { var wallpaper: Bitmap? = null }

    @Implementation
    fun setBitmap(fullImage: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        wallpaper = fullImage ?: throw NullPointerException("fullImage")
        return 1
    }
}

/** MediaStore as on the devices the app was written for (API 28): a row is kept as given, _data included. */
class MediaStoreOfApi28 : ContentProvider() {
    /**
     * Each insert as received, paired with the URI it came in on.
     */
    val rows = mutableListOf<Pair<Uri, ContentValues>>()
    override fun onCreate() = true
    /**
     * Answers with the table URI plus the row's index, so the first insert yields the URI ending
     * in 0; values must not be null.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "${rows.size}").also { rows += uri to values!! }
    /**
     * Nothing is read back through queries, and update and delete change no rows.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceWallpaperManager::class])
class MvJobsTest {
    @get:Rule val host = HostRule()

    /**
     * The view of the single visible fragment, in the tabbed activity the tab now shown; single
     * throws if none or several are visible.
     */
    private fun shown(a: FragmentActivity): View = a.supportFragmentManager.fragments.single { it.isVisible }.view!!
    /**
     * Asserts the list ends with n rows; AppHost.rows is given the same count it is expected to
     * return.
     */
    private fun RecyclerView.has(n: Int) = assertEquals(n, AppHost.rows(this, n))
    private fun toast(text: String): String? {
        // Waits up to 5000 ms for a toast that starts with text, since saves and downloads report
        // after work off the looper; the toast may carry more, such as a path.
        AppHost.settle(5000) { ShadowToast.getTextOfLatestToast()?.startsWith(text) == true }
        return ShadowToast.getTextOfLatestToast()
    }
    private fun detail(path: String) = AppHost.launch(PicDetailActivity::class.java,
        Intent(AppHost.app, PicDetailActivity::class.java).putExtra("path", path)).get()

    /** Lets the held answer reach [list]'s screen on the worker thread, the main looper not run: no rows yet; then [rows]. */
    private fun rowsOnlyOnTheUiThread(name: String, rows: Int, list: RecyclerView) {
        host.release()
        // Real time passes without running the main looper, so an answer applied off the UI thread
        // would already show rows.
        Thread.sleep(1500)
        // The name labels which screen failed in the assertion message.
        assertEquals(name, 0, list.adapter!!.itemCount)
        list.has(rows)
    }

    @Test
    fun mvBannerPlaysAndItsFourLinksOpenTheirGrids() {
        val mv = AppHost.launch(MVActivity::class.java).get()
        val pager = mv.findViewById<Banner>(R.id.mv_banner).getChildAt(0) as ViewPager
        assertEquals(5, pager.adapter!!.count)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // After 1.5 s of main-looper time the banner has moved to the next page on its own.
        assertEquals(1, pager.currentItem)
        // 360 by offset 0; Adesk girl from skip=1; Baidu 清纯 and 可爱 from pn=1 (the app's first offset)
        for ((link, screen, rows) in listOf(Triple("清新", MVMTActivity::class.java, 10), Triple("明星", MVMDmctivity::class.java, 10),
                Triple("可爱", MVQcActivity::class.java, 20), Triple("写真", MVMTuActivity::class.java, 4))) {
            AppHost.tap(mv, link)
            val grid = AppHost.next(mv)!!
            assertEquals(screen, grid.javaClass)
            // The star grid uses its own list id; the other three share one.
            grid.findViewById<RecyclerView>(if (grid is MVMDmctivity) R.id.dm_list else R.id.mvmo_list).has(rows)
        }
    }

    @Test
    fun gridLoadsMoreUntilPastTheTotalThenStopsAndOpensAPicture() {
        val grid = AppHost.launch(MVMTActivity::class.java).get()
        val list = grid.findViewById<RecyclerView>(R.id.mvmo_list)
        val refresh = grid.findViewById<SmartRefreshLayout>(R.id.mv_refresh)
        list.has(10)
        AppHost.pull(refresh, up = true)
        // The first page gives 10 and the next adds the last 5, reaching the total of 15.
        list.has(15)
        // Counts only grid page requests, so image requests do not change the count.
        fun asked() = host.server.seen.count { it.endsWith("/index.php") }
        AppHost.pull(refresh, up = true) // start=20: an empty page past the total of 15
        // Waits for the third page request, which finds nothing past the total.
        AppHost.settle(3000) { asked() == 3 }
        AppHost.pull(refresh, up = true)
        AppHost.settle(1000)
        // The pull after the empty page sends no request: still 3 page requests and 15 rows.
        assertEquals(3, asked())
        assertEquals(15, list.adapter!!.itemCount)
        AppHost.pull(refresh, up = false)
        // Pulling down reloads from the first page, back to 10 rows.
        list.has(10)
        AppHost.tapRow(list, 1)
        // The second row's picture URL becomes the detail screen's path.
        assertEquals("http://p0.qhimg.example/qx/1002.jpg", (AppHost.next(grid) as PicDetailActivity).path)
    }

    @Test
    fun wyMvTabsShowTheirGridsAndStarsPageByOffset() {
        val wy = AppHost.launch(WyMvActivity::class.java).get()
        // The first tab shows on launch with 10 pictures.
        shown(wy).findViewById<RecyclerView>(R.id.mvmo_list).has(10)
        AppHost.tap(wy, "明星")
        val stars = shown(wy).findViewById<RecyclerView>(R.id.dm_list)
        stars.has(8)
        AppHost.pull(shown(wy).findViewById(R.id.dm_refresh), up = true) // pn=30: past the 8, nothing repeated
        // Waits for the second page request, then gives its answer 500 ms more to be applied
        // before checking nothing was added.
        AppHost.settle(1500) { host.server.seen.count { it.endsWith("/channel/listjson") } == 2 }
        AppHost.settle(500)
        assertEquals(8, stars.adapter!!.itemCount)
        AppHost.tap(wy, "可爱")
        shown(wy).findViewById<RecyclerView>(R.id.mvmo_list).has(20)
        AppHost.tap(wy, "写真")
        shown(wy).findViewById<RecyclerView>(R.id.mvmo_list).has(4)
    }

    @Test
    fun gaoQingCategoryOpensItsPicturesPagedBySkip() {
        val caitu = AppHost.launch(CaituActivity::class.java).get()
        val categories = caitu.findViewById<RecyclerView>(R.id.rc_gaoqing)
        categories.has(4)
        AppHost.tapRow(categories, 1)
        val item = AppHost.next(caitu) as CaiTuTypeItemActivity
        // The item screen's description is the name of the category tapped.
        assertEquals("美女", item.findViewById<TextView>(R.id.des).text.toString())
        val list = item.findViewById<RecyclerView>(R.id.caitu_item_list)
        list.has(14)
        AppHost.pull(item.findViewById(R.id.dm_refresh), up = true) // page 2 (skip=30): nothing repeated
        AppHost.settle(1500) { host.server.seen.count { it.endsWith("/vertical") } == 2 }
        AppHost.settle(500)
        // The second page adds nothing, so the list keeps its 14 rows.
        assertEquals(14, list.adapter!!.itemCount)
        AppHost.tapRow(list, 13) // order=new: the oldest last
        assertEquals("http://img.adesk.example/img/5a0000000000000000000005.jpg", (AppHost.next(item) as PicDetailActivity).path)
    }

    @Test
    fun gaoQingShowsTheServiceErrorAsAToast() {
        // The source answers with a nonzero code and a message; the toast checked is the screen's
        // own failure text, not that message.
        host.records("adesk", """{"code":1,"msg":"服务维护中","categories":[],"verticals":[]}""")
        AppHost.launch(CaituActivity::class.java)
        assertEquals("获取信息失败", toast("获取信息失败"))
    }

    @Test
    fun typeTabsShowTheirCategoryByCid() {
        val caitu = AppHost.launch(CaituActivity::class.java).get()
        AppHost.tap(caitu, "类别")
        // The type fragment pages its categories through child fragments, each holding its index
        // as the position argument.
        val type = caitu.supportFragmentManager.fragments.filterIsInstance<CaiTuTypeFragment>().single()
        fun page(position: Int) = type.childFragmentManager.fragments.filterIsInstance<CaiTuChildFragment>()
            .single { it.arguments!!.getInt("position") == position }.view!!.findViewById<RecyclerView>(R.id.dm_list)
        assertEquals(6, type.view!!.findViewById<android.support.design.widget.TabLayout>(R.id.tab_caitu).tabCount)
        // Every picture on the first page comes from the first category's path, showing its cid
        // was used in the request.
        page(0).has(3)
        assertTrue((page(0).adapter as PicAdapter).data.all { "/fj/" in it })
        AppHost.tap(caitu, "汽车")
        // Child pages are created as they are reached, so the sixth one is looked up only once it
        // exists with a view.
        AppHost.settle(3000) { type.childFragmentManager.fragments.any { it.arguments?.getInt("position") == 5 && it.view != null } }
        page(5).has(3)
        assertTrue((page(5).adapter as PicAdapter).data.all { "/qc/" in it })
    }

    @Test
    fun videoTileListsItsVideosAndThePlayerDownloadsOne() {
        // Registered under the MediaStore authority, so the download's gallery insert lands in
        // this provider's rows.
        val media = Robolectric.setupContentProvider(MediaStoreOfApi28::class.java, MediaStore.AUTHORITY)
        val caitu = AppHost.launch(CaituActivity::class.java).get()
        AppHost.tap(caitu, "视频")
        val tiles = caitu.findViewById<RecyclerView>(R.id.rc_video)
        tiles.has(4)
        AppHost.tapRow(tiles, 0)
        val videos = AppHost.next(caitu) as CaiTuVideoActivity
        val list = videos.findViewById<RecyclerView>(R.id.video_list)
        list.has(3)
        AppHost.tapRow(list, 2)
        // The third video's title is checked on the row just tapped.
        assertEquals("明星视频3", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_gaoqing).text.toString())
        val play = AppHost.next(videos) as CaiTuVideoPlayActivity
        val player = play.findViewById<JZVideoPlayerStandard>(R.id.videoplayer)
        // The player gets the tapped video's URL and a title made of the tile name and the video's
        // number.
        assertEquals("http://v.desktop.example/preview/3.mp4", player.currentUrl)
        assertEquals("明星/3", player.titleTextView.text.toString())
        play.findViewById<View>(R.id.download).performClick()
        // The saved file is named from the title, 明星/3 giving 明星_3.mp4 in the public Downloads
        // folder.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "明星_3.mp4")
        // The success toast ends with the file's absolute path.
        assertEquals("视频下载成功" + file.absolutePath, toast("视频下载成功"))
        assertTrue(file.length() > 0)
        // Exactly one row went to the provider, on the external video URI, with _data set to the
        // saved file's path.
        val (uri, row) = media.rows.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, uri)
        assertEquals(file.absolutePath, row.getAsString(MediaStore.Video.Media.DATA))
    }

    @Test
    fun downloadWithoutStorageAsksAndADenialShowsTheRationale() {
        // Storage writes are denied and the rationale flag is set, so tapping download must ask
        // for the permission first.
        shadowOf(AppHost.app).denyPermissions(WRITE_EXTERNAL_STORAGE)
        shadowOf(AppHost.app.packageManager).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true)
        val play = AppHost.launch(CaiTuVideoPlayActivity::class.java, Intent(AppHost.app, CaiTuVideoPlayActivity::class.java)
            .putExtra("videoUrl", "http://v.desktop.example/preview/1.mp4").putExtra("title", "明星/1")).get()
        play.findViewById<View>(R.id.download).performClick()
        val asked = shadowOf(play).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // The shadow records the request without answering it, so the denial is delivered by hand.
        play.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.settle()
        assertEquals("请求读写内存的权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The download stopped at the permission: no video file was requested from the host.
        assertTrue(host.server.seen.none { it.endsWith(".mp4") })
    }

    @Test
    fun aiqingmeituShowsTheWallpapersOfCid30() {
        val aiqing = AppHost.launch(AiqingmeituActivity::class.java).get()
        val grid = aiqing.findViewById<RecyclerView>(R.id.aiqing)
        // Four wallpapers; the fourth opens its picture.
        grid.has(4)
        AppHost.tapRow(grid, 3)
        assertEquals("http://p0.qhimg.example/aq/1034.jpg", (AppHost.next(aiqing) as PicDetailActivity).path)
    }

    @Test
    fun pictureSavesToTheGalleryAndBecomesTheWallpaper() {
        DeviceWallpaperManager.wallpaper = null
        val pic = detail("http://p0.qhimg.example/qx/1001.jpg")
        pic.findViewById<View>(R.id.download).performClick()
        assertEquals("图片已保存到相册", toast("图片已保存到相册"))
        // The picture is saved in the public Pictures folder under a name starting with mn.
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list()!!.any { it.startsWith("mn") })
        pic.findViewById<View>(R.id.settings).performClick()
        assertEquals("壁纸设置成功", toast("壁纸设置成功"))
        // The wallpaper shadow received a bitmap.
        assertNotNull(DeviceWallpaperManager.wallpaper)
    }

    @Test
    fun aPictureTheServerLacksFailsAsTheWallpaper() {
        // The host has no picture at this path, so no bitmap reaches the wallpaper and a failure
        // toast shows.
        detail("http://p0.qhimg.example/qx/removed").findViewById<View>(R.id.settings).performClick()
        assertEquals("壁纸设置失败", toast("壁纸设置失败"))
    }

    @Test
    fun answersChangeTheGridsRowsOnTheUiThreadOnly() {
        for ((screen, id, rows) in listOf(Triple(MVMTActivity::class.java, R.id.mvmo_list, 10), Triple(MVMDmctivity::class.java, R.id.dm_list, 10),
                Triple(MVQcActivity::class.java, R.id.mvmo_list, 20), Triple(MVMTuActivity::class.java, R.id.mvmo_list, 4),
                Triple(AiqingmeituActivity::class.java, R.id.aiqing, 4))) {
            // Each grid launches with its answer held; the helper then releases it and checks that
            // rows appear only when the UI thread runs.
            host.hold()
            rowsOnlyOnTheUiThread(screen.simpleName, rows, AppHost.launch(screen).get().findViewById(id))
        }
        host.hold()
        val wy = AppHost.launch(WyMvActivity::class.java).get()
        for ((tab, id, rows) in listOf(Triple("清新", R.id.mvmo_list, 10), Triple("明星", R.id.dm_list, 8),
                Triple("可爱", R.id.mvmo_list, 20), Triple("写真", R.id.mvmo_list, 4))) {
            // The first tab's request is held by the hold before launch, so only the later tabs
            // hold again before their tap.
            if (tab != "清新") { host.hold(); AppHost.tap(wy, tab) }
            rowsOnlyOnTheUiThread(tab, rows, shown(wy).findViewById(id))
        }
        val caitu = AppHost.launch(CaituActivity::class.java).get()
        // Held after launch, so only the type page's first answer is kept back.
        host.hold()
        AppHost.tap(caitu, "类别")
        val type = caitu.supportFragmentManager.fragments.filterIsInstance<CaiTuTypeFragment>().single()
        rowsOnlyOnTheUiThread("风景", 3, type.childFragmentManager.fragments.filterIsInstance<CaiTuChildFragment>()
            .single { it.arguments!!.getInt("position") == 0 }.view!!.findViewById(R.id.dm_list))
    }

    @Test
    fun leavingThePictureTabsBeforeTheirAnswersCrashesNone() {
        // With every answer held, the tabs and the type page are opened and both screens destroyed
        // before any answer arrives.
        host.hold()
        val wy = AppHost.launch(WyMvActivity::class.java)
        for (tab in listOf("明星", "可爱", "写真")) AppHost.tap(wy.get(), tab)
        val caitu = AppHost.launch(CaituActivity::class.java)
        AppHost.tap(caitu.get(), "类别")
        wy.pause().stop().destroy()
        caitu.pause().stop().destroy()
        host.release()
        AppHost.settle(1500)
        // Seven requests reached the host, and their answers came after both screens were gone.
        assertEquals(7, host.server.seen.size)
    }

    @Test
    fun answersLackingAFieldLeaveTheGridsAsTheyWere() {
        // The category source first answers with a service error, so the item screen gets no rows.
        host.records("adesk", """{"code":1,"msg":"服务维护中","categories":[],"verticals":[]}""")
        val dm = AppHost.launch(MVMDmctivity::class.java).get()
        val item = AppHost.launch(CaiTuTypeItemActivity::class.java, Intent(AppHost.app, CaiTuTypeItemActivity::class.java)
            .putExtra("id", "4e4d610cdf714d2966000003").putExtra("title", "美女")).get()
        AppHost.settle(1500)
        // The item screen's adapter exists but holds no rows.
        assertEquals(0, item.adapter.itemCount)
        // An unclosed object prefix; each picture below closes it, and only the third adds img.
        val girl = """{"cid":["4e4d610cdf714d2966000003"]"""
        // skip=1 and pn=1 below: the second and third pictures; the second lacks img (downloadUrl)
        host.records("adesk", """{"code":0,"msg":"","categories":[{"id":"4e4d610cdf714d2966000003"}],"verticals":[$girl},$girl},$girl,"img":"2.jpg"}]}""")
        AppHost.pull(dm.findViewById(R.id.dm_refresh), up = false)
        // Only the picture with img is shown: one row.
        dm.findViewById<RecyclerView>(R.id.dm_list).has(1)
        // Three pictures for each tag, only the third carrying downloadUrl.
        val imgs = listOf("清纯", "可爱").joinToString(",") { """{"col":"美女","tag":"$it","imageUrl":"0"},""" +
            """{"col":"美女","tag":"$it","imageUrl":"1"},{"col":"美女","tag":"$it","imageUrl":"2","downloadUrl":"2.jpg"}""" }
        host.records("baiduimages", """{"imgs":[$imgs]}""")
        for (screen in listOf(MVQcActivity::class.java, MVMTuActivity::class.java))
            // Each grid shows only the one complete picture.
            AppHost.launch(screen).get().findViewById<RecyclerView>(R.id.mvmo_list).has(1)
        val wy = AppHost.launch(WyMvActivity::class.java).get()
        // The tabbed activity's tabs on the same source keep just that picture as well.
        for (tab in listOf("可爱", "写真")) {
            AppHost.tap(wy, tab)
            shown(wy).findViewById<RecyclerView>(R.id.mvmo_list).has(1)
        }
    }
}
