/*
 * Forwards a click to onDebouncedClick only when more than 1000 ms have passed since the last
 * forwarded click; dropped clicks do not restart the timer.
 */
package listener;

import android.view.View;

/**
 * debounce the over-click
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);
}
