// Stand-in for AutoLayout (com.zhy:autolayout 1.4.x): a plain RelativeLayout; the library's scaling of
// px sizes to the screen against a design size is not done.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
