/*
 * Searches songs by the typed name and lists the results; tapping a row opens the player. A button
 * tap checks the text and calls search. Its callback parses the reply off the UI thread and then
 * refills the adapter's list on it.
 */
package com.bj.carnet.music

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.music.adapter.SearchSongAdapter
import com.bj.carnet.music.entity.SearchSongEntity
import com.bj.carnet.net.HttpUtil
import com.bj.carnet.util.ToastUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_music_search.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Searches songs by name; a row opens the player with the song's id.
 */
class MusicSearchActivity : BaseActivity() {

    val gson by lazy { Gson() }
    val adapter by lazy { SearchSongAdapter() }

    override fun layoutId(): Int = R.layout.activity_music_search

    override fun initView() {
        rc_music_search.layoutManager = GridLayoutManager(this, 1)
        rc_music_search.adapter = adapter
    }

    override fun initListener() {
        music_search_btn.setOnClickListener {
            // Surrounding spaces are dropped, so a field holding only spaces counts as empty.
            val keyword = music_search_et.text.toString().trim()
            if (keyword.isEmpty()) {
                ToastUtils.showToastShort("请输入歌曲名")
            } else {
                search(keyword)
            }
        }
        // PLayMusicActivity reads "music_id" with getStringExtra, so the Int id goes as a String.
        adapter.setHistoryListener {
            startActivity(Intent(this, PLayMusicActivity::class.java).putExtra("music_id", it.songid.toString()))
        }
    }

    private fun search(keyword: String) {
        // The keyword goes into the query string as typed.
        HttpUtil.sendOkHttpRequest("http://api.apiopen.top/searchMusic?name=$keyword", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.showToastShort("数据加载失败")
            }

            override fun onResponse(call: Call, response: Response) {
                // Parsed on OkHttp's thread; only the adapter changes below are posted to the UI
                // thread.
                val entity = gson.fromJson(response.body()!!.string(), SearchSongEntity::class.java)
                runOnUiThread {
                    // Clearing first makes each search replace the previous results; a null result
                    // leaves the list empty.
                    adapter.data.clear()
                    adapter.data.addAll(entity.result ?: ArrayList())
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
