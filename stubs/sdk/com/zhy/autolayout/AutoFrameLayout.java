/*
 * Stand-in for AutoLayout (com.zhy:autolayout, not served by Maven Central), which scales layouts to a
 * design size: a plain FrameLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
