/*
 * Robolectric tests of where SplashActivity sends the user. With HostRule's permissions granted it
 * opens NewCarActivity and finishes. A config record with ShowWeb set opens UpdateInfoActivity on
 * its Url. An empty or unreachable config still opens NewCarActivity, and refused permissions show
 * a toast and close the splash.
 */
package com.bj.carnet

import android.webkit.WebView
import com.bj.carnet.newcai.NewCarActivity
import com.bj.carnet.ui.activity.SplashActivity
import com.bj.carnet.ui.activity.UpdateInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule val host = HostRule()

    @Test
    fun splashWithPermissionsGrantedOpensTheCarApp() {
        val splash = AppHost.launch(SplashActivity::class.java).get()
        assertEquals(NewCarActivity::class.java, AppHost.next(splash)?.javaClass)
        assert(splash.isFinishing)
    }

    @Test
    fun configThatShowsTheWebOpensItsPage() {
        // records gives the config service this app entry for this test only.
        host.records("config", """{"apps":{"YOUR_APP_ID":{"success":"true","ShowWeb":"1","Url":"http://config.example/update.html"}},
            "pages":{"/update.html":"<p>new</p>"}}""")
        val update = AppHost.next(AppHost.launch(SplashActivity::class.java).get()) as UpdateInfoActivity
        val web = update.findViewById<WebView>(R.id.update_web)
        assertEquals("http://config.example/update.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun unknownAppOrUnreachableConfigStillOpensTheCarApp() {
        host.records("config", """{"apps":{},"pages":{}}""")
        assertEquals(NewCarActivity::class.java, AppHost.next(AppHost.launch(SplashActivity::class.java).get())?.javaClass)
        // With the server down, the second launch cannot reach the config and must take the same
        // route.
        host.server.shutdown()
        assertEquals(NewCarActivity::class.java, AppHost.next(AppHost.launch(SplashActivity::class.java).get())?.javaClass)
    }

    @Test
    fun deniedPermissionsCloseTheSplash() {
        // Denying CAMERA after HostRule's grant makes the splash ask for permissions.
        shadowOf(AppHost.app).denyPermissions(android.Manifest.permission.CAMERA)
        val splash = AppHost.launch(SplashActivity::class.java).get()
        val asked = shadowOf(splash).lastRequestedPermission
        // Every permission asked for is answered as refused, as a user tapping deny would.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        // Settling runs what the refusal posted, so the toast and the finish can be checked.
        AppHost.settle()
        assertEquals("同意权限后可以使用此功能", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assert(splash.isFinishing)
    }
}
