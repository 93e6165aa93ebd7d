/*
 * Supplies one page per entry of titles, each a fresh CaiTuChildFragment given its index as the
 * "position" argument. As a FragmentStatePagerAdapter it can drop off-screen pages and rebuild
 * them through getItem.
 */
package com.bj.carnet.mv

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup

class CaiTuTypeFragmentAdapter( fm: FragmentManager):FragmentStatePagerAdapter(fm){
    /**
     * The order here must match the position-to-id mapping in CaiTuChildFragment.initData, and its
     * six entries set the page count.
     */
    val titles=arrayListOf<String>("风景","游戏","美女","四季","明星","汽车")

    override fun getItem(position: Int): Fragment {
       val fragment=CaiTuChildFragment()
        val bundle=Bundle()
        bundle.putInt("position",position)
        fragment.arguments=bundle
        return fragment
    }


    override fun getCount()=titles.size

    override fun getPageTitle(position: Int): CharSequence? =titles[position]

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      super.destroyItem(container, position, `object`)
    }
}
