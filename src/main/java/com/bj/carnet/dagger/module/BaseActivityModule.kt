/*
 * Dagger module that builds activity presenters around the BaseView passed to its constructor.
 * Each @Provides call creates a new presenter, so every injection gets its own instance bound to
 * that view.
 */
package com.bj.carnet.dagger.module

import com.bj.carnet.dagger.BaseView
import com.bj.carnet.present.activity.HistoryPresent
import com.bj.carnet.present.activity.NewsDetailPresent

import dagger.Module
import dagger.Provides

@Module
class BaseActivityModule(internal var mBaseView: BaseView) {
    @Provides
    fun providesNewsDetailPresent(): NewsDetailPresent {
        return NewsDetailPresent(mBaseView)
    }

    @Provides
    fun providesHistoryPresent(): HistoryPresent {
        return HistoryPresent(mBaseView)
    }
}
