/*
 * Lists news entries, each row showing publish time, title, category and an image, and passes a
 * tapped row's newsId to a listener. Callers fill data and set the callback through
 * setNewsListener before any row is tapped. onCreateViewHolder stores the parent's context, and
 * every later bind uses it for Glide, which works because RecyclerView creates a holder before
 * binding it.
 */
package com.bj.carnet.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bj.carnet.R
import com.bumptech.glide.Glide
import com.example.lib.entity.NewListEntity

class NewsListAdapter : RecyclerView.Adapter<NewsListAdapter.NewsListHolder>() {
    var data: MutableList<NewListEntity.RESULTBean.NewsListBean> = mutableListOf()
    var context: Context? = null
    var listener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsListHolder {
        context = parent.context
        val view = View.inflate(context, R.layout.item_list, null)
        return NewsListHolder(view)
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: NewsListHolder, position: Int) {
        // Each holder field and the newsImg and newsId values are forced with !!, so a null in any
        // of them throws NullPointerException during binding or on the tap.
        holder.time!!.text = data[position].publishTime
        holder.title!!.text = data[position].title
        holder.type!!.text = data[position].category
        // protocol-relative image URLs need a scheme for Glide
        if (data[position].newsImg!!.startsWith("//")) {
            Glide.with(context!!).load("http:" + data[position].newsImg).into(holder.iv!!)
        } else {
            Glide.with(context!!).load(data[position].newsImg).into(holder.iv!!)
        }
        holder.itemView.setOnClickListener {
            // Tapping a row before setNewsListener has run throws here, since listener starts as
            // null.
            listener!!.invoke(data[position].newsId!!)
        }
    }

    inner class NewsListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var type: TextView? = null
        var time: TextView? = null
        var iv: ImageView? = null

        /**
         * Views are looked up once per holder and then reused for every position bound to it.
         */
        init {
            title = itemView.findViewById(R.id.title)
            type = itemView.findViewById(R.id.type)
            time = itemView.findViewById(R.id.time)
            iv = itemView.findViewById(R.id.iv)
        }
    }

    fun setNewsListener(listener: ((String) -> Unit)) {
        this.listener = listener
    }
}
