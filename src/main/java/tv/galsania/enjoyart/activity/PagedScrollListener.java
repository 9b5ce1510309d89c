/*
 * Replays a count update that was deferred during scrolling once the list comes to rest, then
 * refreshes page state, since the new count may change the page total and arrows. Does nothing
 * when no update is pending.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;

final class PagedScrollListener extends RecyclerView.OnScrollListener
{
    final PagedListActivity owner;

    PagedScrollListener(PagedListActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(int newState)
    {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && owner.pendingUpdate)
        {
            owner.updateItemCount();
            owner.onScrollSettled();
        }
    }
}
