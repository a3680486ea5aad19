/*
 * ACTION_DOWN clicks at once and schedules the repeating runnable on the main-thread handler.
 * ACTION_UP or ACTION_CANCEL removes it. touchedView is shared between onTouch and the runnable,
 * so each repeat clicks the view that was pressed.
 */
package com.lanvatro.lgtv.remotecontrol.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that clicks once on press, then again after initialInterval ms and every
 * normalInterval ms while the finger stays down.
 */
public class LGRepeatListener implements View.OnTouchListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself before clicking, so the next repeat is queued even
            // if the click throws. With 400 and 100, clicks come at 0, 400, 500 and 600 ms.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    public LGRepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any pending repeat first, so a second ACTION_DOWN with no UP between
                // cannot start two chains.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                if (touchedView != null) touchedView.setPressed(false);
                touchedView = null;
                return true;
        }
        return false;
    }
}
