/*
 * Static screen whose only behaviour is opening HistoryActivity when the history text is tapped;
 * it needs no view setup or data loading.
 */
package com.bj.carnet.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.ui.activity.HistoryActivity

class ThirdFragment : BaseFragment() {
    override fun layoutId() = R.layout.fragmemt_third

    override fun initView(view: View) {
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.history).setOnClickListener {
            startActivity(Intent(context, HistoryActivity::class.java))
        }
    }

    override fun initData() {
    }

}
