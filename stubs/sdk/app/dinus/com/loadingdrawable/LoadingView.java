/*
 * Stand-in for LoadingDrawable's LoadingView (not served by Maven Central), an animated spinner:
 * a plain indeterminate ProgressBar.
 */
package app.dinus.com.loadingdrawable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
