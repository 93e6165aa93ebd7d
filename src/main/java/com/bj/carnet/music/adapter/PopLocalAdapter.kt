/*
 * Lists MusicDaoEntity records, and each row shows musicName and a logo loaded from musicLogo into
 * the item_music_pop layout. Rows are bound by index from data, which callers fill directly.
 */
package com.bj.carnet.music.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bj.carnet.R
import com.bj.carnet.music.entity.MusicDaoEntity
import com.bj.carnet.music.entity.MusicLeaderBoard
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PopLocalAdapter : RecyclerView.Adapter<PopLocalAdapter.PopLocalHolder>(){

    var data : MutableList<MusicDaoEntity> = mutableListOf()
    var listener : ((MusicLeaderBoard.ResultBean) -> Unit)? = null
    var context : Context? = null
    inner class PopLocalHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopLocalHolder {
        /**
         * The context comes from the parent at create time, and rows are inflated without a parent
         * view.
         */
        context = parent.context
        return PopLocalHolder(View.inflate(context,R.layout.item_music_pop,null))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PopLocalHolder, position: Int) {
        val options = RequestOptions()
        options.centerCrop()
            .placeholder(R.drawable.no_banner)
            .error(R.drawable.no_banner)
            .fallback(R.drawable.no_banner)

        holder.itemView.run {
            val name = findViewById<TextView>(R.id.name)
            // position indexes data directly, so data must not shrink without a matching notify
            // call before the next bind.
            name.text = data[position].musicName
            Glide.with(holder.itemView.context).load(data[position].musicLogo).into(findViewById<ImageView>(R.id.logo))
        }
        holder.itemView.setOnClickListener {

        }
    }

    fun setOnItemClickListener(listener : (MusicLeaderBoard.ResultBean) -> Unit){
        this.listener = listener
    }
}
