/*
 * Maps a tab position to one of three child pages, each built lazily on first use and then reused.
 * The last page returned is remembered in baseFragment.
 */
package com.bj.carnet.three.fragment

import com.bj.carnet.base.BaseFragment

object KaiFragmentManager {

    val kaiOneFragment: KaiOneFragment by lazy { KaiOneFragment() }
    val kaiTwoFragment: KaiTwoFragment by lazy { KaiTwoFragment() }
    val kaiThreeFragment: KaiThreeFragment by lazy { KaiThreeFragment() }
    var baseFragment: BaseFragment? = null

    fun getFragmentByPosition(position: Int): BaseFragment {
        when (position) {
            0 -> {
                baseFragment = kaiOneFragment
            }
            1 -> {
                baseFragment = kaiTwoFragment
            }
            2 -> {
                baseFragment = kaiThreeFragment
            }
        }
        // A position outside 0..2 returns the previously chosen page, or throws if no page was
        // chosen yet.
        return baseFragment!!
    }
}
