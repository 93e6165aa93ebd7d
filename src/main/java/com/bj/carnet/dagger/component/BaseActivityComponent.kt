/*
 * Dagger component that fills a BaseActivity's injectable members from BaseActivityModule's
 * providers.
 */
package com.bj.carnet.dagger.component

import com.bj.carnet.base.BaseActivity
import com.bj.carnet.dagger.module.BaseActivityModule

import dagger.Component

@Component(modules = arrayOf(BaseActivityModule::class))
interface BaseActivityComponent {
    fun inject(baseActivity: BaseActivity)
}
