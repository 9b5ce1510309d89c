/*
 * RecyclerView that pages by whole screens of a PageLayoutManager. It hands focus to the first
 * child added, refuses focus moves while scrolling, and turns off the built-in scroll-to-focused
 * behaviour. It reports the current page and page count from the layout's rows and columns, while
 * PageViewHolder does the page scrolling and calls the stored listener.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 支持分页的RecyclerView
 */
public class PageRecyclerView extends RecyclerView {

    OnPageChangeListener pageChangeListener;

    public PageRecyclerView(Context context) {
        super(context);

    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        int sizeAfterAdd = getChildCount();
        // Only the child that makes the count 1 takes focus, so the first item to appear gets
        // focus automatically, including after all children were removed.
        if (sizeAfterAdd == 1) {
            if (child.isFocusable()) {
                child.requestFocus();
            }
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Returning null while a scroll is running keeps focus from moving to a view that is still
        // sliding.
        return getScrollState() == SCROLL_STATE_IDLE ? super.focusSearch(focused, direction) : null;
    }

    public int getCurrentPage() {
        int currentPage = -1;
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a PageLayoutManager passes this check;
        // any other manager leaves the result at -1.
        if (layoutManager instanceof LinearLayoutManager) {
            int position = -1;
            try {
                position = ((LinearLayoutManager) layoutManager)
                        .findFirstCompletelyVisibleItemPosition();
            } catch (NullPointerException ne) {

            }
            // No completely visible item, including an NPE from the lookup, counts as page 0 when
            // the adapter has items and as -1 when it is empty.
            if (position == -1) {
                currentPage = getAdapter().getItemCount() > 0 ? 0 : -1;
            } else {
                int rows = ((PageLayoutManager) getLayoutManager()).pageRows;
                int columns = ((PageLayoutManager) getLayoutManager()).spanCount;
                // Example with 2 rows of 4: position 10 gives 10 / 2 / 4 = 1.
                currentPage = position / rows / columns;
            }
        }
        return currentPage;
    }

    public int getPageCount() {
        int rows = ((PageLayoutManager) getLayoutManager()).pageRows;
        int columns = ((PageLayoutManager) getLayoutManager()).spanCount;
        // This is integer division, exact when the adapter pads to whole pages as PageAdapter
        // does; 24 items in 4 columns and 2 rows give 3.
        return (getAdapter().getItemCount() / columns) / rows;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View view, Rect rect, boolean p3) {
        // Reporting the request as handled without scrolling stops RecyclerView from moving a
        // focused child into view itself, and PageViewHolder scrolls a page at a time instead.
        return true;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
}
