package com.bj.carnet

import com.bj.carnet.newcai.NewCarActivity
import com.bj.carnet.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun splashWithPermissionsGrantedOpensTheCarApp() {
        AppHost.grantPermissions()
        AppHost.bindMusicService()
        val splash = AppHost.launch(SplashActivity::class.java).get()
        assertEquals(NewCarActivity::class.java, AppHost.next(splash)?.javaClass)
    }
}
