package com.bj.carnet

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import com.bj.carnet.music.PlayMusicService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Does the host's part that Android would do for the app under Robolectric: grants what the user
 * allows, hands PlayMusicService's binder to every bindService, launches activities and runs the
 * main looper (the app's OkHttp/Rx threads post back to it).
 */
object AppHost {
    val app get() = RuntimeEnvironment.getApplication()

    fun grantPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    fun bindMusicService(): PlayMusicService {
        val controller = Robolectric.buildService(PlayMusicService::class.java).create()
        val binder = controller.get().onBind(Intent(app, PlayMusicService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayMusicService::class.java), binder)
        return controller.get()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> {
        val controller = Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup()
        settle()
        return controller
    }

    /** Runs the main looper until [done] holds or the time is up; worker threads go on meanwhile. */
    fun settle(timeoutMs: Long = 500, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return done()
    }

    /** The next activity [from] started, launched as Android would, or null. */
    fun next(from: Activity, timeoutMs: Long = 5000): Activity? {
        var intent: Intent? = null
        settle(timeoutMs) { intent = shadowOf(from).nextStartedActivity; intent != null }
        val started = intent ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        return launch(type, started).get()
    }

    /** Taps the view that shows [text] (or its nearest clickable parent, or its list row), as a user would. */
    fun tap(activity: Activity, text: String) {
        fun find(view: View): View? {
            if (view.visibility != View.VISIBLE) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var target = find(activity.window.decorView) ?: throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}")
        while (!target.isClickable && target.parent is View && target.parent !is AdapterView<*>) target = target.parent as View
        val list = target.parent as? AdapterView<*>
        if (target.isClickable || list == null) target.performClick()
        else list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
        settle()
    }

    /** Taps row [position] of a list once it is laid out. */
    fun tapRow(list: RecyclerView, position: Int) {
        settle(3000) { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** A finger pulling [refresh] down (refresh) or, at the end of its content, up (load more). */
    fun pull(refresh: ViewGroup, up: Boolean) {
        val content = refresh.getChildAt(0)
        val dy = if (up) 1_000_000 else -1_000_000
        if (content is AbsListView) while (content.canScrollVertically(dy)) content.scrollListBy(dy) else content.scrollBy(0, dy)
        val (from, to) = if (up) 700f to 100f else 100f to 700f
        val t = android.os.SystemClock.uptimeMillis()
        for ((action, y) in listOf(android.view.MotionEvent.ACTION_DOWN to from, android.view.MotionEvent.ACTION_MOVE to (from + to) / 2,
                android.view.MotionEvent.ACTION_MOVE to to, android.view.MotionEvent.ACTION_UP to to)) {
            val event = android.view.MotionEvent.obtain(t, t, action, 100f, y, 0)
            refresh.dispatchTouchEvent(event)
            event.recycle()
        }
        settle()
    }

    /** Waits until [list] holds [count] rows; returns the rows it holds. */
    fun rows(list: RecyclerView, count: Int, timeoutMs: Long = 5000): Int {
        settle(timeoutMs) { list.adapter?.itemCount == count }
        return list.adapter?.itemCount ?: 0
    }

    /** What a screen shows: its visible texts, with the rows of its lists marked. */
    fun describe(activity: Activity): String {
        val out = StringBuilder(activity.javaClass.simpleName).append('\n')
        fun walk(view: View, indent: String) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) out.append(indent).append(view.text).append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) {
                if (view is RecyclerView || view is AbsListView) out.append(indent).append("  - row ").append(i).append('\n')
                walk(view.getChildAt(i), if (view is RecyclerView || view is AbsListView) "$indent    " else indent)
            }
        }
        walk(activity.window.decorView, "  ")
        return out.toString()
    }
}
