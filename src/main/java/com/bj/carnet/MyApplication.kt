/*
 * Sets up app-wide services once at startup: push messaging, LitePal, and a DAO session over the
 * writable music.db. It exposes the context, a shared Gson and that session to the rest of the
 * app.
 */
package com.bj.carnet

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.support.multidex.MultiDexApplication

import cn.jpush.android.api.JPushInterface

import com.bj.carnet.musicDao.DaoMaster
import com.bj.carnet.musicDao.DaoSession
import com.google.gson.Gson

import kotlin.properties.Delegates

import org.litepal.LitePal

class MyApplication : MultiDexApplication() {
    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns
         * it.
         */
        var sContext by Delegates.notNull<Context>()
        var gson = Gson()
    }

    override fun onCreate() {
        super.onCreate()
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        // Assigned before the helper below, which reads sContext.
        sContext = this
        LitePal.initialize(applicationContext)
        //数据库相关
        val devOpenHelper = DaoMaster.DevOpenHelper(sContext, "music.db")
        val daoMaster = DaoMaster(devOpenHelper.writableDatabase)
        mDaoSession = daoMaster.newSession()
    }

    private var mDaoSession: DaoSession? = null
    fun getmDaoSession(): DaoSession {
        // Throws a NullPointerException if called before onCreate has created the session.
        return mDaoSession!!
    }
}
