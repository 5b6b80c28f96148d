/*
 * Converts dp to pixels and reads screen width using system display metrics, for example 10 dp at
 * density 2.625 gives (int)(26.25 + 0.5) = 26.
 */
package app.util;

import android.content.res.Resources;

public class DisplayUtil {

    public static int dpToPx(float dip) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

}
