/*
 * Shows four fixed category tiles, each an image resource paired with a label, in a two-column
 * grid. Tapping a tile opens CaiTuVideoActivity and passes the tapped adapter position under the
 * "position" extra.
 */
package com.bj.carnet.mv

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_video_caitu.*

class CaiTuVideoFragment : BaseFragment() {


    // Created once on first access, so initView and initListener work on the same adapter
    // instance.
    val adapter by lazy {
        CaiTuVideoAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_video_caitu
    }

    override fun initView(view: View) {

        // The order of these adds sets the tile order, and so the position value each tile sends.
        var list = mutableListOf<Pair<Int,String>>()

        list.add(Pair(R.mipmap.start,"明星"))
        list.add(Pair(R.mipmap.wanghong,"网红"))
        list.add(Pair(R.mipmap.gequwudao,"歌曲"))
        list.add(Pair(R.mipmap.game,"游戏"))


        rc_video.layoutManager = GridLayoutManager(activity,2)

        rc_video.adapter = adapter

        // Runs after the adapter is attached, so the grid fills at once.
        adapter.setNewData(list)
    }

    override fun initData() {

    }

    override fun initListener() {
        // The position is the index the adapter reports for the tapped row. With this list, 0 is
        // the first pair added and 3 the last.
        adapter.setOnItemClickListener { adapter, view, position ->

            startActivity(
                Intent(activity,CaiTuVideoActivity::class.java)
                    .putExtra("position",position)
            )


        }
    }
}
