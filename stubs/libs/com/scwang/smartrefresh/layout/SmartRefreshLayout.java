// Stand-in for SmartRefreshLayout 1.0.x: a FrameLayout around one scrolling child (its first child).
// Pulling down while the child is at its top calls OnRefreshListener.onRefresh; pulling up while the
// child cannot scroll further down calls OnLoadmoreListener.onLoadmore. A pull counts once the finger
// has moved past the touch slop and is released at least TRIGGER_DP away from where it went down.
// The child follows the finger at half speed and slides back on release. No header/footer views.
// finishRefresh/finishLoadmore end the busy state (until then the same pull does not fire again);
// they may be called from any thread.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 48;
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private volatile boolean refreshing;
    private volatile boolean loading;
    private float downY;
    private int pull = NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        });
    }

    @Override
    public void finishLoadmore() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Which pull a vertical move of dy would start, or NONE. */
    private int pullFor(float dy) {
        if (Math.abs(dy) <= touchSlop) return NONE;
        View content = content();
        if (dy > 0 && refreshListener != null && !refreshing
                && (content == null || !content.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < 0 && loadmoreListener != null && !loading
                && (content == null || !content.canScrollVertically(1))) {
            return PULL_UP;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullFor(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pull = NONE;
                break;
        }
        return pull != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nothing below took the touch: follow it here
                downY = ev.getY();
                pull = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == NONE) pull = pullFor(dy);
                if (pull == PULL_DOWN) offsetContent(Math.max(0f, dy) / 2);
                if (pull == PULL_UP) offsetContent(Math.min(0f, dy) / 2);
                return true;
            case MotionEvent.ACTION_UP:
                int done = pull;
                pull = NONE;
                releaseContent();
                if (done == PULL_DOWN && dy >= triggerDistance && !refreshing && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (done == PULL_UP && -dy >= triggerDistance && !loading && loadmoreListener != null) {
                    loading = true;
                    loadmoreListener.onLoadmore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = NONE;
                releaseContent();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void offsetContent(float offset) {
        View content = content();
        if (content != null) content.setTranslationY(offset);
    }

    private void releaseContent() {
        View content = content();
        if (content != null && content.getTranslationY() != 0f) {
            content.animate().translationY(0f).setDuration(200).start();
        }
    }
}
