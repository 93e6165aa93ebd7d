/*
 * Lists the songs of one leaderboard and reports the tapped song's song_id to the listener set
 * through setHistoryListener. Each row shows the album cover, album title, author and
 * si_proxycompany. The caller replaces data, and the adapter reads it by index on each bind. The
 * rows reuse the item_music_iv and item_music_tv ids that the leaderboard adapter also uses.
 */
package com.bj.carnet.music.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bj.carnet.R
import com.bj.carnet.music.entity.MusicLeaderDetailEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MusicLeaderBoardDetailAdapter : RecyclerView.Adapter<MusicLeaderBoardDetailAdapter.MusicLeaderBoardDetailHolder>(){

    var data : List<MusicLeaderDetailEntity.ResultBean> = mutableListOf()
    var listener : ((String) -> Unit)? = null
    var context : Context? = null
    inner class MusicLeaderBoardDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicLeaderBoardDetailHolder {
        context = parent.context
        return MusicLeaderBoardDetailHolder(View.inflate(context,R.layout.item_music_leader_board_detail,null))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MusicLeaderBoardDetailHolder, position: Int) {
        val options = RequestOptions()
        // Crops to fill the view, and shows no_banner while loading, on error and when
        // album_500_500 is null.
        options.centerCrop()
            .placeholder(R.drawable.no_banner)
            .error(R.drawable.no_banner)
            .fallback(R.drawable.no_banner)

        holder.itemView.run {
            Glide.with(holder.itemView.context)
                .load(data[position].album_500_500)
                .apply(options)
                .into(findViewById<ImageView>(R.id.item_music_iv))
            val tv = findViewById<TextView>(R.id.item_music_tv)
            tv.text = data[position].album_title
            val author = findViewById<TextView>(R.id.author)
            author.text = data[position].author
            val company = findViewById<TextView>(R.id.item_music_c)
            company.text = data[position].si_proxycompany
        }
        holder.itemView.setOnClickListener {
            // Only song_id is passed on, not the whole entry, and it has to be non-null when a row
            // is tapped because the !! throws otherwise.
            listener!!.invoke(data[position].song_id!!)
        }
    }

    fun setHistoryListener(listener : (String) -> Unit){
        this.listener = listener
    }
}
