package com.bj.carnet

import android.app.Activity
import com.bj.carnet.standin.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The start: hosts the app in Robolectric as a device would, from the manifest's launcher activity
 * (or the activity named by -Dstart.activity), following each activity it starts in turn, and
 * prints what each screen shows. The stand-in server answers the remote services meanwhile, and the
 * media player plays what it is given, as a device's would. -Dstart.taps=text,#viewId,... taps those
 * in turn, as a user would, where a screen starts nothing by itself. Run it with the README's start
 * command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer().start()
        AppHost.grantPermissions()
        val music = AppHost.bindMusicService()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 100) }
        val taps = System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        val named = System.getProperty("start.activity")
        val launch = if (named.isNullOrBlank()) AppHost.app.packageManager.getLaunchIntentForPackage(AppHost.app.packageName)!!
        else android.content.Intent().setClassName(AppHost.app, named)
        @Suppress("UNCHECKED_CAST")
        var screen: Activity? = AppHost.launch(Class.forName(launch.component!!.className) as Class<Activity>, launch).get()
        while (screen != null) {
            AppHost.settle(System.getProperty("start.settle", "3000").toLong())
            println(AppHost.describe(screen))
            var next = AppHost.next(screen, 1000)
            if (next == null && taps.isNotEmpty()) {
                val tap = taps.removeAt(0)
                println("> tap $tap")
                if (!tap.startsWith("#")) AppHost.tap(screen, tap)
                else screen.findViewById<android.view.View>(screen.resources.getIdentifier(tap.substring(1), "id", screen.packageName)).performClick()
                next = AppHost.next(screen, 1000) ?: screen
            }
            screen = next
        }
        if (music.currentSongUrl != null) println("music: ${if (music.isPlaying()) "playing" else "paused"} ${music.currentSongUrl}")
        server.shutdown()
    }
}
