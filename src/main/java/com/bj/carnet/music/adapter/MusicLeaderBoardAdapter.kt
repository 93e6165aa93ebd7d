/*
 * Shows leaderboard entries in a RecyclerView and hands the tapped entry to a listener set through
 * setHistoryListener. Each row shows an image loaded from pic_s192 and the entry's comment text.
 * data is read by index on every bind, so it must be filled before the list is shown, and the
 * listener must be set before any row is tapped.
 */
package com.bj.carnet.music.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bj.carnet.R
import com.bj.carnet.music.entity.MusicLeaderBoard
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MusicLeaderBoardAdapter : RecyclerView.Adapter<MusicLeaderBoardAdapter.MusicLeaderBoardHolder>(){

    var data : MutableList<MusicLeaderBoard.ResultBean> = mutableListOf()
    var listener : ((MusicLeaderBoard.ResultBean) -> Unit)? = null
    var context : Context? = null
    inner class MusicLeaderBoardHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicLeaderBoardHolder {
        /**
         * The context is taken from the parent on each create, and the row is inflated without a
         * parent view.
         */
        context = parent.context
        return MusicLeaderBoardHolder(View.inflate(context,R.layout.item_music_leader_board,null))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MusicLeaderBoardHolder, position: Int) {
        // The same no_banner image shows while loading, after a failed load and when the url is
        // null.
        val options = RequestOptions()
        options.centerCrop()
            .placeholder(R.drawable.no_banner)
            .error(R.drawable.no_banner)
            .fallback(R.drawable.no_banner)

        holder.itemView.run {
            Glide.with(holder.itemView.context)
                .load(data[position].pic_s192)
                .apply(options)
                .into(findViewById<ImageView>(R.id.item_music_iv))
            val tv = findViewById<TextView>(R.id.item_music_tv)
            tv.text = data[position].comment
        }
        holder.itemView.setOnClickListener {
            listener!!.invoke(data[position])
        }
    }

    fun setHistoryListener(listener : (MusicLeaderBoard.ResultBean) -> Unit){
        this.listener = listener
    }
}
