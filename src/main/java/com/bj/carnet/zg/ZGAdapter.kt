/*
 * RecyclerView adapter that shows each ResultBean's title, HTML content and type in an item_zg
 * row. The caller fills data and sets a tap handler with setHistoryListener, which receives the
 * tapped item.
 */
package com.bj.carnet.zg

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.bj.carnet.R
import kotlinx.android.synthetic.main.item_zg.view.*

class ZGAdapter : RecyclerView.Adapter<ZGAdapter.ZGHolder>() {
    var listener: ((ZGInfoEntity.ResultBean) -> Unit)? = null
    var context: Context? = null
    var data: MutableList<ZGInfoEntity.ResultBean> = ArrayList()
    inner class ZGHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZGHolder {
        // The context comes from the parent, and the row is inflated without attaching it to a
        // parent.
        context = parent.context
        val view = View.inflate(context, R.layout.item_zg, null)
        return ZGHolder(view)
    }
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ZGHolder, position: Int) {
        holder.itemView.apply {
            zg_title.text = data[position].title
            // The content is parsed as HTML, so its markup shows as styled text.
            zg_desc.text = Html.fromHtml(data[position].content)
            zg_type.text = data[position].type
        }
        holder.itemView.setOnClickListener {
            // The handler receives the item at the position captured when the row was bound.
            listener!!.invoke(data[position])
        }
    }

    fun setHistoryListener(listener: (ZGInfoEntity.ResultBean) -> Unit) {
        this.listener = listener
    }
}
