/*
 * Shows one song fetched by id from an HTTP API and controls its playback through a bound service.
 * initData reads the id from the intent and requests the song's details. When they arrive, it
 * shows the cover and name on the UI thread and keeps the first song entry and its link in perData
 * and songUrl. The play button saves that song to the local database, then plays, pauses or
 * switches the song on the service, keeping the button icon and a spinning cover in step.
 * serviceConnect matches the icon and animation to the service's state when it binds, and the
 * playlist button lists every saved song in a popup.
 */
package com.bj.carnet.music

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.IBinder
import android.support.annotation.RequiresApi
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bj.carnet.MyApplication
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.music.adapter.PopLocalAdapter
import com.bj.carnet.music.entity.MusicDaoEntity
import com.bj.carnet.music.entity.PlayMusicEntity
import com.bj.carnet.musicDao.MusicDaoEntityDao
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class PLayMusicActivity : BaseActivity() {
    /**
     * Read from the "music_id" intent extra in initData and put straight into the request URL.
     */
    var musicId: String? = null
    /**
     * Stays null until the details response arrives; it is then compared with the service's
     * currentSongUrl to tell "same song" from "another song".
     */
    var songUrl: String? = null
    var perData: PlayMusicEntity.ResultBean.SongListBean? = null
    /**
     * Lazy, so findViewById runs on first use, after the layout is set; initView then makes it one
     * linear 4000 ms turn of play_iv, repeated without end.
     */
    val animator by lazy {
        ObjectAnimator.ofFloat(findViewById<RoundedImageView>(R.id.play_iv), "rotation", 0f, 360f)
    }
    val gson by lazy {
        Gson()
    }
    /**
     * One adapter is shared by every popup, and its data is replaced each time the playlist opens.
     */
    val popAdapter by lazy {
        PopLocalAdapter()
    }
    override fun layoutId(): Int {
        return R.layout.activity_play_music
    }

    @SuppressLint("WrongConstant")
    override fun initView() {
        animator.interpolator = LinearInterpolator()               //不停顿
        animator.setDuration(4000)                                     //设置动画时间
        animator.setRepeatCount(ObjectAnimator.INFINITE);       //设置动画重复次数
        animator.setRepeatMode(ObjectAnimator.INFINITE);        //设置动画模式(repeat表示从头开始执行一次，reserve表示回到原样重新执行)
    }

    /**
     * Shows the pause icon whenever the service is playing anything, without checking which song
     * it is; the `!!` throws if no binder is held.
     */
    override fun serviceConnectForChild() {
        super.serviceConnectForChild()
        val service = serviceBiner!!
        if (service.service.isPlaying()) {
            findViewById<ImageView>(R.id.iv_play_bar_play).setImageResource(R.drawable.ic_play_bar_btn_pause)
        }
    }

    override fun initData() {
        musicId = intent.getStringExtra("music_id")
        HttpUtil.sendOkHttpRequest(
            "http://api.apiopen.top/musicDetails?id=$musicId", object :
                Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    val str = response.body()!!.string()
                    val jsonObject = JSONObject(str)
                    // Only an empty songList string counts as a failure; otherwise the whole body
                    // is parsed with Gson, and only entry 0 is used from here on.
                    if (JSONObject(jsonObject["result"].toString())["songList"].toString() == "") {
                        runOnUiThread {
                            ToastUtils.showToastGravityCenter("获取信息失败")
                        }
                    } else {
                        val data =
                            gson.fromJson<PlayMusicEntity>(str, PlayMusicEntity::class.java)
                        runOnUiThread {
                            // The request may finish after the screen is closed, and Glide refuses
                            // to load into a destroyed activity.
                            if (isDestroyed) return@runOnUiThread
                            Glide.with(this@PLayMusicActivity)
                                    .load(data.result!!.songList!![0].songPicBig)
                                    .into(findViewById<RoundedImageView>(R.id.play_iv))
                            findViewById<TextView>(R.id.play_tv).text = data.result!!.songList!![0].songName
                        }
                        // Assigned after the UI work is posted, so a tap that lands first finds
                        // perData null and does nothing.
                        perData = data.result!!.songList!![0]
                        songUrl = data.result!!.songList!![0].showLink
                    }
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun initListener() {
        findViewById<ImageView>(R.id.iv_play_bar_play).setOnClickListener {
            // Nothing to play or save until the song's details have arrived.
            if (perData == null) return@setOnClickListener
            val application = (application) as MyApplication
            val musicDaoEntity = MusicDaoEntity()
            musicDaoEntity.musicLogo = perData!!.songPicSmall
            musicDaoEntity.musicName = perData!!.songName
            // Saved songs are matched by name. unique() gives the single match or null, and a name
            // stored twice would make it throw.
            val unique =
                application.getmDaoSession().musicDaoEntityDao.queryBuilder().where(MusicDaoEntityDao.Properties.MusicName.eq(perData!!.songName)).unique()
            if (unique == null) {
                // insert returns the new row id, so a value above 0 means the row was written.
                if (application.getmDaoSession().musicDaoEntityDao.insert(musicDaoEntity) > 0) {
                    ToastUtils.showToastGravityCenter("成功添加到本地")
                }
            }
            // There are three cases: if this song is playing, it pauses; if another song is
            // playing, isNew is set and songUrl plays; if nothing is playing, songUrl plays.
            val service = serviceBiner!!
            if (service.service.isPlaying()) {
                findViewById<ImageView>(R.id.iv_play_bar_play).setImageResource(R.drawable.ic_play_bar_btn_play)
                if (serviceBiner!!.service.currentSongUrl == songUrl) {
                    serviceBiner!!.pausePlay()
                    animator.pause()
                } else {
                    serviceBiner!!.service.isNew = true
                    serviceBiner!!.playMusic(songUrl)
                    animator.start()
                    findViewById<ImageView>(R.id.iv_play_bar_play).setImageResource(R.drawable.ic_play_bar_btn_pause)
                }

            } else {
                findViewById<ImageView>(R.id.iv_play_bar_play).setImageResource(R.drawable.ic_play_bar_btn_pause)
                serviceBiner!!.playMusic(songUrl)
                animator.start()
            }
        }
        findViewById<ImageView>(R.id.v_play_bar_playlist).setOnClickListener {
            val application = (application) as MyApplication
            // Every saved row is loaded each time, with no filter or order.
            val list = application.getmDaoSession().musicDaoEntityDao.queryBuilder().list()
            // A new PopupWindow is built on each tap, but it reuses the single lazily inflated
            // popView, so the one shown before is dismissed first.
            popupWindow?.dismiss()
            val popupWindpw = PopupWindow(
                popView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            popView.findViewById<RecyclerView>(R.id.pop_local_rc).run {
                layoutManager = GridLayoutManager(this@PLayMusicActivity, 1)
                adapter = popAdapter
            }
            popAdapter.data.clear()
            popAdapter.data.addAll(list)
            popupWindpw.isOutsideTouchable = true
            // Centred in the window. isOutsideTouchable is set before showing so that it takes
            // effect.
            popupWindpw.showAtLocation(popView, Gravity.CENTER, 0, 0)
            // Kept so that the next tap can dismiss this popup before building a new one.
            popupWindow = popupWindpw
        }
    }

    var popupWindow: PopupWindow? = null

    val popView by lazy {
        View.inflate(this@PLayMusicActivity, R.layout.pop_music_local, null)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun serviceConnect(service: IBinder?) {
        super.serviceConnect(service)
        if (serviceBiner!!.service.isPlaying()) {
            if (serviceBiner!!.service.currentSongUrl == songUrl) {
                animator.start()
                findViewById<ImageView>(R.id.iv_play_bar_play).setImageResource(R.drawable.ic_play_bar_btn_pause)
                ToastUtils.showToastGravityCenter(serviceBiner!!.service.getCurrentPosition().toString())
            } else {
                findViewById<ImageView>(R.id.iv_play_bar_play).setImageResource(R.drawable.ic_play_bar_btn_play)
                animator.pause()
            }
            // While playing, currentState is copied from playstate whichever song it is.
            serviceBiner!!.service.currentState = serviceBiner!!.service.playstate
        } else {
            findViewById<ImageView>(R.id.iv_play_bar_play).setImageResource(R.drawable.ic_play_bar_btn_play)
            if (serviceBiner!!.service.currentSongUrl != songUrl) {
                // Marked idle only when the stopped service holds a different song, so a paused
                // copy of this song keeps its state.
                serviceBiner!!.service.currentState = serviceBiner!!.service.idelstate
            }
        }
    }

    /**
     * Only hands off to the superclass.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
