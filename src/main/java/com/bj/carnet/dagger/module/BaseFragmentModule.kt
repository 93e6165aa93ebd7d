/*
 * Dagger module for fragment presenters. It keeps the BaseView given at construction and passes it
 * to each of the four presenters it creates. No provider is scoped, so every request builds a
 * fresh presenter bound to the same view.
 */
package com.bj.carnet.dagger.module

import com.bj.carnet.dagger.BaseView
import com.bj.carnet.present.fragment.FourPresent
import com.bj.carnet.present.fragment.HomePresent
import com.bj.carnet.present.fragment.SecondPresent
import com.bj.carnet.present.fragment.SelectPositionPresent

import dagger.Module
import dagger.Provides

@Module
class BaseFragmentModule(internal var mBaseView: BaseView) {

    @Provides
    fun providesHomePresent(): HomePresent {
        return HomePresent(mBaseView)
    }

    @Provides
    fun providesSecondPresent(): SecondPresent {
        return SecondPresent(mBaseView)
    }

    @Provides
    fun providesFourPresent(): FourPresent {
        return FourPresent(mBaseView)
    }

    @Provides
    fun providesSelectPositionPresent(): SelectPositionPresent {
        return SelectPositionPresent(mBaseView)
    }
}
