/*
 * Stand-in for RWidgetHelper's RTextView (com.ruffian.library:RWidgetHelper, not served by Maven
 * Central), a TextView with XML-drawn shapes: a plain TextView.
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {
    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
