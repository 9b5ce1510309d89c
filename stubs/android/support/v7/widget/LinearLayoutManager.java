package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the support library's LinearLayoutManager: lays the children of a RecyclerView out
 * one after the other, across (orientation 0) or down (orientation 1). With GridLayoutManager it
 * lays them out in lines of spans.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** Orientation: 0 horizontal, 1 vertical. */
    public int mOrientation = 1;

    public void setOrientation(int orientation) {
        // Any value is taken here; the library throws for one other than 0 or 1.
        mOrientation = orientation;
    }

    /** The first position whose item starts inside the visible part of the list, or -1. */
    public int findFirstCompletelyVisibleItemPosition() {
        for (int position = 0; position < getChildCount(); position++) {
            View child = getChildAt(position);
            int start = mOrientation == 0 ? child.getLeft() - list.getScrollX() - list.getPaddingLeft()
                    : child.getTop() - list.getScrollY() - list.getPaddingTop();
            // Only the start is checked here; the library also needs the item's end inside the
            // list.
            if (start >= 0) {
                return position;
            }
        }
        return -1;
    }

    /** Spans across a line. */
    int spans() {
        return 1;
    }

    /** Spans the item at the position takes. */
    int spanSize(int position) {
        return 1;
    }

    /**
     * Lines run along the orientation, each split across into spans of equal size; an item that
     * does not fit the rest of a line starts the next one. Each item's margins stay around it.
     */
    @Override
    int[] fill(int width, int height, boolean place) {
        int span = (mOrientation == 0 ? height : width) / spans();
        int line = 0;
        int lineSize = 0;
        int used = 0;
        int across = 0;
        for (int position = 0; position < getChildCount(); position++) {
            View child = getChildAt(position);
            int size = spanSize(position);
            if (used + size > spans()) {
                line += lineSize;
                lineSize = 0;
                used = 0;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int marginsX = params.leftMargin + params.rightMargin;
            int marginsY = params.topMargin + params.bottomMargin;
            int acrossSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(size * span, View.MeasureSpec.EXACTLY),
                    mOrientation == 0 ? marginsY : marginsX, mOrientation == 0 ? params.height : params.width);
            int alongSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    0, mOrientation == 0 ? params.width : params.height);
            if (mOrientation == 0) {
                child.measure(alongSpec, acrossSpec);
            } else {
                child.measure(acrossSpec, alongSpec);
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (place) {
                int x = list.getPaddingLeft() + (mOrientation == 0 ? line : used * span) + params.leftMargin;
                int y = list.getPaddingTop() + (mOrientation == 0 ? used * span : line) + params.topMargin;
                child.layout(x, y, x + w, y + h);
            }
            lineSize = Math.max(lineSize, mOrientation == 0 ? w + marginsX : h + marginsY);
            across = Math.max(across, used * span + (mOrientation == 0 ? h + marginsY : w + marginsX));
            used += size;
        }
        return mOrientation == 0 ? new int[] {line + lineSize, across} : new int[] {across, line + lineSize};
    }

    /** The child at the end the move heads for, along the orientation; null for a move across. */
    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (direction == (mOrientation == 0 ? View.FOCUS_RIGHT : View.FOCUS_DOWN)) {
            return getChildAt(getChildCount() - 1);
        }
        return direction == (mOrientation == 0 ? View.FOCUS_LEFT : View.FOCUS_UP) ? getChildAt(0) : null;
    }
}
