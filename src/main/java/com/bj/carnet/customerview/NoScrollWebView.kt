package com.bj.carnet.customerview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that measures to the whole height of its content, so an enclosing ScrollView does the
 * scrolling.
 */
class NoScrollWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
