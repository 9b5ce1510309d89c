/*
 * View holder that turns focus changes into page scrolls. When a focusable item gains focus on a
 * page other than the current one, it stops any scroll, jumps to that page and tells the
 * PageRecyclerView's page listener.
 */
package tv.galsania.enjoyart.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PageViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {

    private int pageSize = 0;
    public PageRecyclerView pageRecyclerView;

    public PageViewHolder(PageRecyclerView pageRecyclerView, View itemView) {
        super(itemView);
        this.pageRecyclerView = pageRecyclerView;

        int rows = ((PageLayoutManager)this.pageRecyclerView.getLayoutManager()).pageRows;
        int columns = ((PageLayoutManager)this.pageRecyclerView.getLayoutManager()).spanCount;

        // This is the same page size as PageAdapter's, so the two agree on where each page starts.
        this.pageSize = rows * columns;
        if (itemView.isFocusable()) {
            itemView.setOnFocusChangeListener(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int itemViewPosition = getPosition();
            int viewPage = itemViewPosition / this.pageSize;
            int currentPage = pageRecyclerView.getCurrentPage();

            if (viewPage > currentPage) {
                // Stops a running fling so it cannot carry the list past the target.
                this.pageRecyclerView.stopScroll();
                // Scrolling to the page's last position brings the whole page in from below; with
                // 8 per page, position 13 is on page 1 and the target is 15.
                this.pageRecyclerView.scrollToPosition((viewPage + 1) * this.pageSize - 1);
                if (pageRecyclerView.pageChangeListener != null) {
                    pageRecyclerView.pageChangeListener.onPageSelected(viewPage);
                }
            } else if (viewPage < currentPage) {
                this.pageRecyclerView.stopScroll();
                // Going back targets the page's first position, for example 0 for page 0.
                this.pageRecyclerView.scrollToPosition(this.pageSize * viewPage);
                if (pageRecyclerView.pageChangeListener != null) {
                    pageRecyclerView.pageChangeListener.onPageSelected(viewPage);
                }
            }
        }
    }
}
