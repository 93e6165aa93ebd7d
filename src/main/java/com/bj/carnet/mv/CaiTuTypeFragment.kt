/*
 * Hosts the category tabs: a ViewPager filled by CaiTuTypeFragmentAdapter, with the tab layout
 * linked to it so its labels come from the adapter's page titles.
 */
package com.bj.carnet.mv

import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import kotlinx.android.synthetic.main.fragmemt_caitu_type.*

class CaiTuTypeFragment : BaseFragment() {
    var adapter:CaiTuTypeFragmentAdapter?=null
    override fun initListener() {

    }

    override fun initView(view: View) {
        // Pages nested in this fragment must go through childFragmentManager rather than the
        // activity's manager.
        vp.adapter=CaiTuTypeFragmentAdapter(childFragmentManager)
        tab_caitu.setupWithViewPager(vp)
    }

    override fun initData() {

    }

    override fun layoutId(): Int {
       return R.layout.fragmemt_caitu_type
    }
}
