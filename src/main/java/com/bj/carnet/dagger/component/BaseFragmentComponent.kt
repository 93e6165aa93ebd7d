/*
 * Dagger component that fills a BaseFragment's injectable members from BaseFragmentModule's
 * providers.
 */
package com.bj.carnet.dagger.component

import com.bj.carnet.base.BaseFragment
import com.bj.carnet.dagger.module.BaseFragmentModule

import dagger.Component

@Component(modules = arrayOf(BaseFragmentModule::class))
interface BaseFragmentComponent {
    fun inject(baseFragment: BaseFragment)
}
