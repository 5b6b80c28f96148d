/*
 * Scrolls the list on its own by posting a runnable every 16 ms that moves the content 2 px on
 * each axis and then posts itself again, for as long as both polling and resumable are set. A
 * touch down stops the loop, and lifting, cancelling or an outside touch starts it again once
 * resumable has been set. The runnable holds the view through a weak reference, so a queued post
 * does not keep the view reachable through the runnable.
 */
package com.zentetro.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {


    private static final int OFF_SPEED = 2;
    private static final int FRAME_TIME = 16;
    public PollRunnable pollTask;
    public boolean resumable;
    public boolean polling;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollTask = new PollRunnable(this);
    }

    /**
     * Any post still queued is removed first, so two chains never run at once. resumable is only
     * ever set to true in this class, so once polling has started, every touch release restarts
     * it.
     */
    public void startPolling() {
        if (polling) {
            stopPolling();
        }
        resumable = true;
        polling = true;
        postDelayed(pollTask, FRAME_TIME);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (resumable) {
                    startPolling();
                }
                break;
        }
        return super.onTouchEvent(e);
    }


    public static class PollRunnable implements Runnable {

        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView pollRecyclerView = viewRef.get();
            if (pollRecyclerView != null) {
                // Returning without posting again ends the chain; a collected view also ends it,
                // because nothing posts again.
                if (!pollRecyclerView.polling || !pollRecyclerView.resumable) {
                    return;
                }
                pollRecyclerView.scrollBy(OFF_SPEED, OFF_SPEED);
                pollRecyclerView.postDelayed(pollRecyclerView.pollTask, FRAME_TIME);
            }
        }
    }
}
