/*
 * Gives every activity a shared startup: set the layout, bind to PlayMusicService, inject the two
 * presenters, then run initView, initData and initListener in that order. The activity is its own
 * ServiceConnection. When the binder arrives, it is kept in serviceBiner and subclasses are told
 * through serviceConnectForChild. The binding is released in onDestroy.
 */
package com.bj.carnet.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v7.app.AppCompatActivity
import com.bj.carnet.dagger.BaseView
import com.bj.carnet.dagger.component.DaggerBaseActivityComponent
import com.bj.carnet.dagger.module.BaseActivityModule
import com.bj.carnet.music.PlayMusicService
import com.bj.carnet.present.activity.HistoryPresent
import com.bj.carnet.present.activity.NewsDetailPresent
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), BaseView, ServiceConnection {
    @Inject
    lateinit var newsDetailPresent: NewsDetailPresent
    @Inject
    lateinit var historyPresent: HistoryPresent

    override fun success(code: Int, result: Any?) {}

    override fun fail(code: Int, result: Throwable?) {}

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        serviceConnect(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {}

    override fun onDestroy() {
        super.onDestroy()
        unbindService(this)
    }

    open lateinit var playIntent: Intent
    var serviceBiner: PlayMusicService.MusicBinder? = null
    /**
     * Binding completes asynchronously after onCreate, so serviceBiner stays null during the init
     * hooks; work that needs the binder belongs in serviceConnectForChild.
     */
    open fun serviceConnect(service: IBinder?) {
        //      保存服务对象
        serviceBiner = service as PlayMusicService.MusicBinder?
        serviceConnectForChild()

    }

    open fun serviceConnectForChild() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        playIntent = Intent(this, PlayMusicService::class.java)
        bindService(playIntent, this, Context.BIND_AUTO_CREATE)

        // Injection runs before the hooks so the lateinit presenters are set by the time initView,
        // initData and initListener read them.
        DaggerBaseActivityComponent.builder().baseActivityModule(BaseActivityModule(this)).build()
            .inject(this)
        initView()
        initData()
        initListener()
    }

    /**
     * 初始化界面的方法
     **/
    abstract fun layoutId(): Int
    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}
}
