/*
 * Builds three tabs and swaps the matching child page into the container whenever a tab is
 * selected. initView adds the tabs and shows position 0 by calling onTabSelected directly.
 * initListener registers this fragment as the tab listener. Tab positions map to pages through
 * KaiFragmentManager, so the tab order and that mapping must stay in sync.
 */
package com.bj.carnet.three.fragment

import android.support.design.widget.TabLayout
import android.view.View

import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment

class KaiFragment : BaseFragment(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_kai
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * The tab's position picks the child page; a null tab throws on tab!!.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Replace keeps only one child page in the container at a time. The pages are shared lazy
        // instances held by the manager.
        childFragmentManager.beginTransaction()
                .replace(R.id.container, KaiFragmentManager.getFragmentByPosition(tab!!.position))
                .commit()
    }

    override fun initView(view: View) {

        // Tabs are looked up on the fragment's own root view, not the parameter
        this.view!!.findViewById<TabLayout>(R.id.tab).addTab(this.view!!.findViewById<TabLayout>(R.id.tab).newTab().setText("彩票列表"))
        this.view!!.findViewById<TabLayout>(R.id.tab).addTab(this.view!!.findViewById<TabLayout>(R.id.tab).newTab().setText("开奖结果"))
        this.view!!.findViewById<TabLayout>(R.id.tab).addTab(this.view!!.findViewById<TabLayout>(R.id.tab).newTab().setText("历史结果"))

        onTabSelected(this.view!!.findViewById<TabLayout>(R.id.tab).getTabAt(0))
    }

    override fun initListener() {
        view!!.findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(this)
    }
}
