/*
 * Shows music rankings in a single-column list and opens other screens from it. initView binds the
 * adapter to the RecyclerView. initListener starts the detail screen when a ranking is chosen and
 * the search screen when the other view is tapped. initData requests the ranking JSON with OkHttp
 * and parses it with Gson on the callback thread. It then refills the shared adapter on the UI
 * thread.
 */
package com.bj.carnet.music

import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import com.bj.carnet.base.BaseActivity
import com.bj.carnet.music.adapter.MusicLeaderBoardAdapter
import com.bj.carnet.music.entity.MusicLeaderBoard
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.R
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_music.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException

class MusicActivity : BaseActivity() {

    val gson by lazy { Gson() }
    /**
     * Being lazy, it is created once on first use, so initView binds and initData fills the same
     * instance.
     */
    val adapter by lazy { MusicLeaderBoardAdapter() }


    override fun initView() {
        // A grid with span count 1 places every row in one column, like a vertical list.
        rc_music.layoutManager = GridLayoutManager(this, 1)
        rc_music.adapter = adapter
    }

    override fun initListener() {
        // Each chosen ranking passes its type and name to the detail screen as extras under the
        // keys "type" and "name".
        adapter.setHistoryListener {
            startActivity(
                Intent(
                    this,
                    MusicLeaderBoardDetailActivity::class.java
                ).putExtra("type", it.type)
                    .putExtra("name", it.name)
            )
        }
        other.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    MusicSearchActivity::class.java
                )
            )
        }
    }

    override fun initData() {
        val url = "http://api.apiopen.top/musicRankings"
        HttpUtil.sendOkHttpRequest(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and parsed here on the OkHttp callback thread, so the main
                // thread only swaps the data.
                val musicLeaderBoard =
                    gson.fromJson(response.body()!!.string(), MusicLeaderBoard::class.java)
                // The data is replaced and redrawn on the main thread, which RecyclerView updates
                // require. An answer without result leaves the list empty.
                runOnUiThread {
                    adapter.data.clear()
                    adapter.data.addAll(musicLeaderBoard.result ?: ArrayList())
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun layoutId(): Int = R.layout.activity_music
}
