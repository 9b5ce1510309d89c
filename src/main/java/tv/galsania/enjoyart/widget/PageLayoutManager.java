package tv.galsania.enjoyart.widget;

import android.support.v7.widget.az;
import android.support.v7.widget.bf;
import android.support.v7.widget.s;
import android.view.View;

/**
 * 分页管理器
 */
public final class PageLayoutManager extends s {

    int spanCount;
    int pageRows;

    public PageLayoutManager(int rows, int columns) {
        // Columns go to the superclass as its span count. pageRows is kept for the page maths in
        // the other widgets.
        super(columns);
        this.spanCount = columns;
        this.pageRows = rows;
    }

    // 焦点落到首尾子View时，改为选中与当前焦点同列（行）的可聚焦子View
    @Override
    public final View a(View focused, int direction, az recycler,
                        bf state) {
        View result = super.a(focused, direction, recycler, state);
        if (result == null) {
            return null;
        }

        // When focus would land on the last child, it goes instead to the cell in the same column
        // of the last row, so a move does not jump to a corner.
        if (result == e(l() - 1)) {
            int pageCount = pageRows * spanCount;
            int lastPageStart = l() - spanCount;
            // The offset within a line of spans, a column when vertical and a row when horizontal.
            int rightPos = a(focused) % pageCount % spanCount;
            int findPos = lastPageStart + rightPos;
            if (findPos < 0 || findPos >= l()) {
                return result;
            }
            View target = e(findPos);
            return target.isFocusable() ? target : result;
        } else if (result == e(0)) {
            int pageCount2 = pageRows * spanCount;
            int findPos2 = a(focused) % pageCount2 % spanCount;
            if (findPos2 < 0 || findPos2 >= l()) {
                return result;
            }
            View target2 = e(findPos2);
            return target2.isFocusable() ? target2 : result;
        } else {
            return result;
        }
    }
}
