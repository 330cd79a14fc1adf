package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves one page every interval, in the direction set, once startAutoScroll is
 * called; it stays put at an end until the direction is turned. Posting stops while the pager is
 * detached from the window and resumes when it is attached again.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    private long interval = 1500;
    /** 1 moves to higher positions, 0 to lower ones. */
    private int direction = 1;
    private boolean autoScrolling;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getInterval() {
        return interval;
    }

    /** Delay between two moves in ms; applies from the next move. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** 1 moves forward (to higher positions), 0 moves back. */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** Starts moving one page every interval; calling it again restarts the wait. */
    public void startAutoScroll() {
        autoScrolling = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int next = getCurrentItem() + (direction == 1 ? 1 : -1);
        if (adapter != null && next >= 0 && next < adapter.getCount()) {
            setCurrentItem(next, true);
        }
    }
}
