/*
 * Gives every fragment a shared setup: inflate the layout from layoutId, then, once the view
 * exists, inject four presenters and run initView, initData and initListener in that order.
 * BaseView's success and fail callbacks are empty defaults that subclasses can override.
 */
package com.bj.carnet.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bj.carnet.dagger.BaseView
import com.bj.carnet.dagger.component.DaggerBaseFragmentComponent
import com.bj.carnet.dagger.module.BaseFragmentModule
import com.bj.carnet.present.fragment.FourPresent
import com.bj.carnet.present.fragment.HomePresent
import com.bj.carnet.present.fragment.SecondPresent
import com.bj.carnet.present.fragment.SelectPositionPresent
import javax.inject.Inject

abstract class BaseFragment : Fragment(), BaseView {
    @Inject
    lateinit var homePresent: HomePresent
    @Inject
    lateinit var secondPresent: SecondPresent
    @Inject
    lateinit var fourPresent: FourPresent
    @Inject
    lateinit var selectPositionPresent: SelectPositionPresent

    override fun success(code: Int, result: Any?) {
    }

    override fun fail(code: Int, result: Throwable?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent, so the view is not attached here; the fragment manager adds
        // the returned view to the container.
        return inflater.inflate(layoutId(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Presenters are injected only here, so touching any of them before onViewCreated throws
        // UninitializedPropertyAccessException. Injecting before initView lets every hook use
        // them.
        DaggerBaseFragmentComponent.builder()
            .baseFragmentModule(BaseFragmentModule(this))
            .build()
            .inject(this)
        initView(view)
        initData()
        initListener()
    }

    /**
     * 初始化界面的方法
     **/
    abstract fun initListener()

    abstract fun initData()

    abstract fun initView(view: View)

    abstract fun layoutId(): Int

    /** support-fragment 28 has no requireView(): the view from onCreateView, once it exists. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

}
