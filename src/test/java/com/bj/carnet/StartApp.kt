package com.bj.carnet

import android.app.Activity
import com.bj.carnet.standin.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: hosts the app in Robolectric as a device would, from the manifest's launcher activity
 * (or the activity named by -Dstart.activity), following each activity it starts in turn, and
 * prints what each screen shows. The stand-in server answers the remote services meanwhile. Run it with the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer().start()
        AppHost.grantPermissions()
        AppHost.bindMusicService()
        val named = System.getProperty("start.activity")
        val launch = if (named.isNullOrBlank()) AppHost.app.packageManager.getLaunchIntentForPackage(AppHost.app.packageName)!!
        else android.content.Intent().setClassName(AppHost.app, named)
        @Suppress("UNCHECKED_CAST")
        var screen: Activity? = AppHost.launch(Class.forName(launch.component!!.className) as Class<Activity>, launch).get()
        while (screen != null) {
            AppHost.settle(System.getProperty("start.settle", "3000").toLong())
            println(AppHost.describe(screen))
            screen = AppHost.next(screen, 1000)
        }
        server.shutdown()
    }
}
