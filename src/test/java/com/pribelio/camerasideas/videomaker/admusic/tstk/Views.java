package com.pribelio.camerasideas.videomaker.admusic.tstk;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.views.WindowedSeekBar;

/** Finding views on a screen as a user sees them. */
public final class Views {
    private Views() {
    }

    /** The view under root that shows the given text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a range bar's thumb from one percent of the bar to another, as a finger does. */
    public static void drag(WindowedSeekBar bar, int fromPercent, int toPercent) {
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float length = bar.getContentWidth() - 2 * radius;
        float from = radius + length * fromPercent / 100f;
        float to = radius + length * toPercent / 100f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 10, 0));
    }
}
