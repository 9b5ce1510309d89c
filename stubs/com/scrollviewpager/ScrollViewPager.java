package com.scrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Stands in for the banner's auto-scrolling pager; support-v4's ViewPager does the paging. Its key
 * handling passes through handleKeyEvent, and startAutoScroll() sets it turning pages by itself.
 */
public class ScrollViewPager extends ViewPager {

    private static final long TURN_DELAY = 5000;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            postDelayed(this, TURN_DELAY);
        }
    };

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts turning to the next page every TURN_DELAY ms. */
    public void startAutoScroll() {
        removeCallbacks(turn);
        postDelayed(turn, TURN_DELAY);
    }

    /** ViewPager's dispatchKeyEvent hands the keys it does not dispatch to this. */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return handleKeyEvent(event);
    }

    /** Pages with the arrow keys; returns whether the key was used. */
    public boolean handleKeyEvent(KeyEvent event) {
        return super.executeKeyEvent(event);
    }
}
