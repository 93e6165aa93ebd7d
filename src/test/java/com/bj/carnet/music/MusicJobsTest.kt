/*
 * Covers the music flow in Robolectric: charts lead to a chart's songs, a search lists songs by
 * name, and the player screen binds a service that plays through a shadowed MediaPlayer. A song's
 * URL is registered with ShadowMediaPlayer before any player is given it, and the main looper's
 * clock is moved on by hand with pass, so preparation and playback time happen only when a test
 * lets them. A player screen is read only after its details have arrived, which loaded checks
 * through songUrl. The tests check the play and pause icons, toasts, the saved-songs popup, what
 * happens when answers are late or erroneous, and how the service handles pause, stop and a new
 * song.
 */
package com.bj.carnet.music

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.AppHost
import com.bj.carnet.HostRule
import com.bj.carnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicJobsTest {
    @get:Rule val host = HostRule()

    /** The song's file as the server links it, known to the shadow player (one minute, 100 ms to prepare). */
    private fun song(id: String) = "http://music-file.example/song/$id.mp3".also {
        // Registered before a player takes the URL, since the shadow player refuses a data source
        // it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(60_000, 100))
    }

    /**
     * Runs the main looper with its clock moved on by ms, so prepare delays pass and the playback
     * position advances.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns the same activity once songUrl is set, that is once the song details answer has been
     * applied.
     */
    private fun loaded(player: PLayMusicActivity) = player.also { p -> AppHost.settle(3000) { p.songUrl != null } }

    /**
     * Launches the player with the song id extra and waits for its details.
     */
    private fun open(id: String) = loaded(AppHost.launch(PLayMusicActivity::class.java,
        Intent(AppHost.app, PLayMusicActivity::class.java).putExtra("music_id", id)).get())

    /**
     * Taps play and lets the player prepare; true when the picture started turning at the tap. (Robolectric runs
     * the 4 s turn to its end, twice, as the looper runs, moving the clock on.)
     */
    private fun tapPlay(player: PLayMusicActivity): Boolean {
        player.findViewById<ImageView>(R.id.iv_play_bar_play).performClick()
        val turning = player.animator.isStarted
        // 200 ms covers the 100 ms prepare time that song registers.
        pass(200)
        return turning
    }

    /**
     * The resource id the button's drawable was made from tells the play icon from the pause icon.
     */
    private fun icon(player: PLayMusicActivity) = shadowOf(player.findViewById<ImageView>(R.id.iv_play_bar_play).drawable).createdFromResId

    private fun rowText(list: RecyclerView, i: Int, id: Int) =
        list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun aChartLeadsToItsSongsAndASongPlays() {
        val url = song("1002")
        val charts = AppHost.launch(MusicActivity::class.java).get()
        val boards = charts.findViewById<RecyclerView>(R.id.rc_music)
        assertEquals(3, AppHost.rows(boards, 3))
        AppHost.tapRow(boards, 1)
        // The description is read from the row just tapped, confirming the second chart was the
        // one opened.
        assertEquals("该榜单是根据一周内歌曲的播放总量自动生成。", rowText(boards, 1, R.id.item_music_tv))
        val chart = AppHost.next(charts) as MusicLeaderBoardDetailActivity
        assertEquals("热歌榜", chart.findViewById<TextView>(R.id.music_detail_title).text.toString())
        val songs = chart.findViewById<RecyclerView>(R.id.rc_music_detail)
        assertEquals(5, AppHost.rows(songs, 5))
        AppHost.tapRow(songs, 1)
        assertEquals("沈一舟", rowText(songs, 1, R.id.author))
        val player = loaded(AppHost.next(chart) as PLayMusicActivity)
        assertEquals("夜航船", player.findViewById<TextView>(R.id.play_tv).text.toString())
        // The picture starts turning at the tap because the song URL is already known.
        assertTrue(tapPlay(player))
        val service = player.serviceBiner!!.service
        // Playing a song also saves it locally, as the toast reports.
        assertEquals("成功添加到本地", ShadowToast.getTextOfLatestToast())
        assertEquals(url, service.currentSongUrl)
        assertTrue(service.mediaPlayer.isPlaying)
        // After the tap the button shows the pause icon while the service plays.
        assertEquals(R.drawable.ic_play_bar_btn_pause, icon(player))
    }

    @Test
    fun searchListsTheSongsWhoseNameMatchesAndOneOpensThePlayer() {
        val charts = AppHost.launch(MusicActivity::class.java).get()
        AppHost.tap(charts, "搜索")
        val search = AppHost.next(charts) as MusicSearchActivity
        // A one-character query matches the two songs whose names contain it.
        search.findViewById<EditText>(R.id.music_search_et).setText("晴")
        AppHost.tap(search, "搜索")
        val found = search.findViewById<RecyclerView>(R.id.rc_music_search)
        assertEquals(2, AppHost.rows(found, 2))
        AppHost.tapRow(found, 1)
        assertEquals("晴川", rowText(found, 1, R.id.item_music_tv))
        val player = loaded(AppHost.next(search) as PLayMusicActivity)
        assertEquals("晴川", player.findViewById<TextView>(R.id.play_tv).text.toString())
    }

    @Test
    fun anEmptySearchListsNothing() {
        val search = AppHost.launch(MusicSearchActivity::class.java).get()
        val found = search.findViewById<RecyclerView>(R.id.rc_music_search)
        search.findViewById<EditText>(R.id.music_search_et).setText("夜")
        AppHost.tap(search, "搜索")
        assertEquals(1, AppHost.rows(found, 1))
        search.findViewById<EditText>(R.id.music_search_et).setText("无此歌")
        AppHost.tap(search, "搜索")
        // A name that matches nothing gives an empty list.
        assertEquals(0, AppHost.rows(found, 0))
        search.findViewById<EditText>(R.id.music_search_et).setText(" ")
        AppHost.tap(search, "搜索")
        // A blank name is refused with a toast rather than searched.
        assertEquals("请输入歌曲名", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pauseAndResumeKeepThePositionAndTheSongIsSavedOnce() {
        song("1003")
        val player = open("1003")
        // The first tap plays; after 1.5 s of playback the second tap pauses.
        tapPlay(player)
        pass(1500)
        tapPlay(player)
        val service = player.serviceBiner!!.service
        val at = service.mediaPlayer.currentPosition
        // The position covers at least the 1500 ms that passed while playing.
        assertTrue(at >= 1500)
        assertFalse(service.mediaPlayer.isPlaying)
        assertEquals(R.drawable.ic_play_bar_btn_play, icon(player))
        pass(1000)
        // Clicked directly, not through tapPlay, so no playback time passes before the position is
        // compared.
        player.findViewById<ImageView>(R.id.iv_play_bar_play).performClick()
        assertTrue(service.mediaPlayer.isPlaying)
        assertEquals(R.drawable.ic_play_bar_btn_pause, icon(player))
        // Resuming continues within 50 ms of the paused position instead of starting over,
        // although a further second went by while paused.
        assertEquals(at.toFloat(), service.mediaPlayer.currentPosition.toFloat(), 50f)
        // Opens the saved-songs popup; the song played, paused and resumed is listed once.
        player.findViewById<ImageView>(R.id.v_play_bar_playlist).performClick()
        val saved = player.popView.findViewById<RecyclerView>(R.id.pop_local_rc)
        assertEquals(1, AppHost.rows(saved, 1))
        AppHost.settle(3000) { saved.findViewHolderForAdapterPosition(0) != null }
        assertEquals("晴川", rowText(saved, 0, R.id.name))
    }

    @Test
    fun anotherPlayingSongGivesWayToThisOneWithThePauseIcon() {
        song("1001")
        // A first song starts playing from another player screen.
        tapPlay(open("1001"))
        val url = song("1004")
        val player = open("1004")
        // The new screen shows the play icon even though the service is still playing the other
        // song.
        assertEquals(R.drawable.ic_play_bar_btn_play, icon(player))
        tapPlay(player)
        val service = player.serviceBiner!!.service
        assertEquals(url, service.currentSongUrl)
        // The shadow's data source shows the service switched the player to the new URL instead of
        // resuming the old one.
        assertEquals(DataSource.toDataSource(url), shadowOf(service.mediaPlayer).dataSource)
        assertTrue(service.mediaPlayer.isPlaying)
        assertEquals(R.drawable.ic_play_bar_btn_pause, icon(player))
    }

    @Test
    fun anUnknownSongToastsThatItsInfoFailed() {
        // The host knows no song with this id, so the details request fails.
        AppHost.launch(PLayMusicActivity::class.java, Intent(AppHost.app, PLayMusicActivity::class.java).putExtra("music_id", "999"))
        AppHost.settle(3000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theChartsChangeOnTheMainThreadAndAnErrorAnswerLeavesThemEmpty() {
        // The charts answer is held until after launch, so it is released while the main looper is
        // not running.
        host.hold()
        val charts = AppHost.launch(MusicActivity::class.java).get()
        host.release()
        // Real time passes with the main looper idle, so rows could show only if the answer
        // changed the adapter off the main thread.
        Thread.sleep(1000)
        val boards = charts.findViewById<RecyclerView>(R.id.rc_music)
        assertEquals(0, boards.adapter!!.itemCount)
        // Once the looper runs, the three charts appear.
        assertEquals(3, AppHost.rows(boards, 3))
        // Inside this block the host answers with an error code and a null result, which must
        // leave the charts empty.
        host.answering("""{"code":400,"message":"暂无数据","result":null}""") {
            val failed = AppHost.launch(MusicActivity::class.java).get()
            AppHost.settle(1500)
            assertEquals(0, failed.findViewById<RecyclerView>(R.id.rc_music).adapter!!.itemCount)
        }
    }

    @Test
    fun playBeforeTheSongsDetailsThenLeavingCrashesNothing() {
        host.hold()
        val player = AppHost.launch(PLayMusicActivity::class.java, Intent(AppHost.app, PLayMusicActivity::class.java).putExtra("music_id", "1001"))
        // With the answer held the player has no song URL at the tap, so the picture does not
        // start turning; the screen is then destroyed before the answer arrives.
        assertFalse(tapPlay(player.get()))
        player.pause().stop().destroy()
        host.release()
        AppHost.settle(1500)
    }

    @Test
    fun thePlaylistOpensAgainWhileItShows() {
        song("1001")
        val player = open("1001")
        tapPlay(player)
        // The second click must show the popup again while it is still open, with the one saved
        // song.
        repeat(2) { player.findViewById<ImageView>(R.id.v_play_bar_playlist).performClick() }
        assertEquals(1, AppHost.rows(player.popView.findViewById(R.id.pop_local_rc), 1))
    }

    @Test
    fun theServicePlaysTheNewSongAfterAPauseAndPlaysAgainAfterAStop() {
        val first = song("1001")
        val next = song("1002")
        // Binds the service without a screen so its binder can be called directly.
        val music = AppHost.bindMusicService()
        music.binder.playMusic(first)
        pass(200)
        music.binder.pausePlay()
        // After a pause, a new URL must replace the paused song instead of resuming it.
        music.binder.playMusic(next)
        pass(200)
        assertEquals(DataSource.toDataSource(next), shadowOf(music.mediaPlayer).dataSource)
        assertTrue(music.mediaPlayer.isPlaying)
        // As on a device, a released player refuses every call.
        shadowOf(music.mediaPlayer).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        // With invalid calls now emulated, playing after a stop works only if the service does not
        // call the released player; mediaPlayer is read again below, so it is whichever player the
        // service now holds.
        music.binder.stopPlayMusic()
        music.binder.playMusic(first)
        pass(200)
        assertTrue(music.mediaPlayer.isPlaying)
    }
}
