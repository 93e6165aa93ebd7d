/*
 * Shows jokes as plain text rows, one per entry of data, with no images or click handling. The
 * holder finds joke_content once, and each bind only sets its text.
 */
package com.bj.carnet.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bj.carnet.R
import com.example.lib.entity.JokeEntity

class JokeAdapter : RecyclerView.Adapter<JokeAdapter.JokeHolder>() {
    var context: Context? = null
    /**
     * Callers replace or change this list and then notify the adapter.
     */
    var data: MutableList<JokeEntity.RESULTBean.WordsJokeBean> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JokeHolder {
        // The context is stored here and used only to inflate the row.
        context = parent.context
        val itemView = View.inflate(context, R.layout.item_joke, null)
        return JokeHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: JokeHolder, position: Int) {
        holder.joke_content!!.text = (data[position].content)
    }

    inner class JokeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var joke_content: TextView? = null

        /**
         * Runs once per holder, so binding a recycled row skips the lookup.
         */
        init {
            joke_content = itemView.findViewById(R.id.joke_content)
        }
    }
}
