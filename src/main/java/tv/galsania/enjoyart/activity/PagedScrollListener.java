package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ax;

/**
 * Applies a postponed item-count update once scrolling stops, then refreshes the page state.
 */
final class PagedScrollListener extends ax
{
    final PagedListActivity owner;

    PagedScrollListener(PagedListActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(int newState)
    {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && owner.pendingUpdate)
        {
            owner.updateItemCount();
            owner.onScrollSettled();
        }
    }
}
