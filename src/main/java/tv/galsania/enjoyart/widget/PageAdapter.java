/*
 * Base adapter for PageRecyclerView that pads the item count up to whole pages of rows times
 * columns. It marks the padding positions with view type -1 so that subclasses can bind blank
 * cells.
 */
package tv.galsania.enjoyart.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 分页Adapter基类
 *
 */
public abstract class PageAdapter extends RecyclerView.Adapter {
    private int pageSize;

    public PageAdapter(PageRecyclerView pageRecyclerView) {
        // The RecyclerView must already use a PageLayoutManager with nonzero rows and columns;
        // otherwise the casts fail or getItemCount divides by zero.
        int rows = ((PageLayoutManager)pageRecyclerView.getLayoutManager()).pageRows;
        int columns = ((PageLayoutManager)pageRecyclerView.getLayoutManager()).spanCount;
        pageSize = rows * columns;
    }

    public abstract int getDataCount();

    @Override
    public final int getItemViewType(int position) {
        return position >= getDataCount() ? -1 : super.getItemViewType(position);
    }

    // 补齐到整页的数量
    @Override
    public final int getItemCount() {
        int count = getDataCount();
        if (count % pageSize != 0) {
            // Example with 3 rows of 4: 10 data items become 12, 24 stay 24, and 0 stays 0.
            count = (count / pageSize + 1) * pageSize;
        }
        return count;
    }

}
