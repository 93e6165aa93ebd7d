/*
 * Handles each started intent on the IntentService worker thread by calling ApplicationInit.
 */
package com.bj.carnet.service

import android.app.IntentService
import android.content.Intent

/**
 * 初始化
 */
class InitService : IntentService("") {
    override fun onHandleIntent(intent: Intent?) {
        ApplicationInit()
    }


    private fun ApplicationInit() {
    }

}
