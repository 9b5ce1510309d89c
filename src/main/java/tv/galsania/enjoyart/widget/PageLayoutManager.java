/*
 * Grid layout manager that keeps columns as the span count and rows per page in fields that
 * PageAdapter, PageRecyclerView and PageViewHolder read directly to size pages. When a failed
 * focus search lands on the first or last attached child, it moves focus to the child in the same
 * column of the first or last line instead.
 */
package tv.galsania.enjoyart.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分页管理器
 */
public final class PageLayoutManager extends GridLayoutManager {

    int spanCount;
    int pageRows;

    public PageLayoutManager(int rows, int columns) {
        super(columns);
        this.spanCount = columns;
        this.pageRows = rows;
    }

    // 焦点落到首尾子View时，改为选中与当前焦点同列（行）的可聚焦子View
    @Override
    public final View onFocusSearchFailed(View focused, int direction,
                                          RecyclerView.Recycler recycler,
                                          RecyclerView.State state) {
        View result = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (result == null) {
            return null;
        }

        if (result == getChildAt(getChildCount() - 1)) {
            int pageCount = pageRows * spanCount;
            // Index of the first child in the last line of attached children; for example, 12
            // children with span 4 give 8.
            int lastPageStart = getChildCount() - spanCount;
            // The offset within a line of spans, a column when vertical and a row when horizontal.
            int rightPos = getPosition(focused) % pageCount % spanCount;
            // Since pageCount is a multiple of spanCount, the double modulo equals position %
            // spanCount. Focused position 9 with span 4 gives 1, so with 12 children the target is
            // child 9.
            int findPos = lastPageStart + rightPos;
            if (findPos < 0 || findPos >= getChildCount()) {
                return result;
            }
            View target = getChildAt(findPos);
            // A target that cannot take focus falls back to the view the superclass chose.
            return target.isFocusable() ? target : result;
        } else if (result == getChildAt(0)) {
            int pageCount = pageRows * spanCount;
            int findPos = getPosition(focused) % pageCount % spanCount;
            if (findPos < 0 || findPos >= getChildCount()) {
                return result;
            }
            View target = getChildAt(findPos);
            return target.isFocusable() ? target : result;
        } else {
            return result;
        }
    }
}
