package com.bj.carnet.util

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

import com.bj.carnet.MyApplication

/**
 * Toasts on the application context. Callable from any thread: calls made off the main thread are
 * posted to the main looper.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showToastGravityCenter(message: String) {
        runOnMain {
            val toast = Toast.makeText(MyApplication.sContext, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    fun showToastShort(message: String) {
        runOnMain {
            Toast.makeText(MyApplication.sContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }
}
