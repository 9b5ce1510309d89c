package com.scrollviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.scrollviewpager.adapter.RecyclingPagerAdapter;

/**
 * Stands in for the banner's dot indicator: it listens to a support-v4 ViewPager with a
 * RecyclingPagerAdapter, draws one dot per real item with the current one filled white, and passes
 * the pager's page changes on to its own page-change listener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageListener) {
        listener = pageListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }

    /** Dots of a quarter of the height in radius, a diameter between them, centred. */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = ((RecyclingPagerAdapter) pager.getAdapter()).getRealCount();
        float radius = getHeight() / 4f;
        float left = (getWidth() - radius * 4 * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() % count ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(left + radius * 4 * i, getHeight() / 2f, radius, paint);
        }
    }
}
