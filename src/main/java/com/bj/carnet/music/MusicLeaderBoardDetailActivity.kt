/*
 * Loads one chart's songs into a single-column list and opens the player for a tapped song.
 * initData reads the extras and requests the chart. The reply is parsed on OkHttp's worker thread,
 * and the rows are handed to the adapter on the UI thread.
 */
package com.bj.carnet.music

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.music.adapter.MusicLeaderBoardDetailAdapter
import com.bj.carnet.music.entity.MusicLeaderDetailEntity
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_music_leader_board_detail.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The songs of one chart; the "type" extra picks the chart, "name" is its title.
 */
class MusicLeaderBoardDetailActivity : BaseActivity() {

    val gson by lazy { Gson() }
    val adapter by lazy { MusicLeaderBoardDetailAdapter() }

    override fun layoutId(): Int = R.layout.activity_music_leader_board_detail

    override fun initView() {
        // A one-column grid lays the rows out like a vertical list.
        rc_music_detail.layoutManager = GridLayoutManager(this, 1)
        rc_music_detail.adapter = adapter
    }

    override fun initListener() {
        // The adapter hands over the row's song id, which the player reads as a String.
        adapter.setHistoryListener {
            startActivity(Intent(this, PLayMusicActivity::class.java).putExtra("music_id", it))
        }
    }

    override fun initData() {
        music_detail_title.text = intent.getStringExtra("name")
        // A missing extra sends type=0 in the request.
        val type = intent.getIntExtra("type", 0)
        HttpUtil.sendOkHttpRequest("http://api.apiopen.top/musicRankingsDetails?type=$type", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // Runs on OkHttp's thread, so parsing happens off the UI thread and only the
                // adapter update is posted back.
                val entity = gson.fromJson(response.body()!!.string(), MusicLeaderDetailEntity::class.java)
                runOnUiThread {
                    // The adapter's list is replaced, not appended to; a null result shows an
                    // empty list.
                    adapter.data = entity.result ?: ArrayList()
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
