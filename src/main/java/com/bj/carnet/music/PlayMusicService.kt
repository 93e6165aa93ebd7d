/*
 * Runs a MediaPlayer inside a bound Service that plays one track at a time and repeats it. Clients
 * get the MusicBinder from onBind and drive playback through playMusic, pausePlay and
 * stopPlayMusic. Those calls share currentState (idle, paused or playing), currentSongUrl and the
 * binder's saved position, and each call acts on the state the previous one left. isPlaying also
 * counts a track that is still preparing: isPrepare is true from prepareAsync until the prepared
 * callback starts playback.
 */
package com.bj.carnet.music

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

/**
 *描述：音乐播放
 */
class PlayMusicService : Service() {

    //服务--播放器mediaplayer
    var mediaPlayer = MediaPlayer()
    //服务--中间人--binder
    val binder by lazy {
        // Created on the first bind and reused afterwards, so every client shares one binder and
        // its saved position.
        MusicBinder()
    }
    //服务--当前播放的音乐地址
    var currentSongUrl:String? = null
    //闲置状态
    val idelstate  = 0
    //暂停状态
    var pausestate = 1
    //播放状态
    var playstate  = 2
    //播放准备状态
    var isPrepare = false
    //播放器当前播放状态
    var currentState = idelstate
    //新的播放地址
    var isNew = false
    //返回binder 对象
    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    inner class MusicBinder : Binder(){
        //当前播放的位置
        var position = 0
        val service: PlayMusicService
            get() = this@PlayMusicService
        //服务--播放音乐
        fun playMusic(songUrl: String?){
            // A paused track resumes only for its own url; another song starts from idle.
            if(currentState == pausestate && songUrl != currentSongUrl) currentState = idelstate
            currentSongUrl = songUrl
            //播放器是暂停状态 继续从暂停的位置开始播放
            if(currentState == pausestate){
                // position holds the milliseconds that pausePlay recorded, so the same url resumes
                // where it stopped.
                mediaPlayer.seekTo(position)
                currentState = playstate
                mediaPlayer.start()
                //播放结束 循环播放
                mediaPlayer.setOnCompletionListener {
                    mediaPlayer.start()
                }

                //播放器的状态是初始状态 将播放的路径传给播放器
            }else if(currentState == idelstate){
                currentState = playstate
                mediaPlayer.reset()
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer.setDataSource(songUrl)
                // Playback waits for the prepared listener to call start; until then isPrepare
                // stays true, so isPlaying already reports playback.
                mediaPlayer.prepareAsync()
                isPrepare = true
                //监听播放器准备完毕--开始播放
                mediaPlayer.setOnPreparedListener {
                    isPrepare = false
                    mediaPlayer.start()
                }
                //播放器正在播放 并且 不是正在播放的歌曲 那么停止当前  播放自己的
            }else if(currentState == playstate &&  isNew ) {
                mediaPlayer.reset()
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer.setDataSource(songUrl)
                mediaPlayer.prepareAsync()
                isPrepare = true
                mediaPlayer.setOnPreparedListener {
                    isPrepare = false
                    mediaPlayer.start()
                }
            }
            //播放结束 再次播放
            mediaPlayer.setOnCompletionListener {
                mediaPlayer.start()
            }
        }

        //服务--停止播放
        fun stopPlayMusic(){
            //播放器设置为初始状态
            currentState = idelstate
            //播放器停止
            mediaPlayer.stop()
            mediaPlayer.reset()
            //播放器释放资源
            mediaPlayer.release()
            // A released player cannot play again, so the next song gets a new one.
            mediaPlayer = MediaPlayer()
        }
        //服务--暂停播放
        fun pausePlay(){
            // Only an active player is paused, so a call while preparing or idle leaves the state
            // and position unchanged.
            if(mediaPlayer.isPlaying){
                //播放器状态改为暂停状态
                currentState = pausestate
                //播放器暂停播放
                mediaPlayer.pause()
                //记录位置 为继续播放做准备
                position = mediaPlayer.currentPosition
            }
        }
    }

    fun isPlaying() = mediaPlayer.isPlaying or isPrepare
    fun getCurrentPosition() = mediaPlayer.currentPosition.toLong()

}
