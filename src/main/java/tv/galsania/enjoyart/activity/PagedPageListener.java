/*
 * Forwards page selections from the PageRecyclerView to the owning activity's onPageChanged, which
 * updates the indicator and arrows and may load more.
 */
package tv.galsania.enjoyart.activity;

import tv.galsania.enjoyart.widget.OnPageChangeListener;

final class PagedPageListener implements OnPageChangeListener
{
    final PagedListActivity owner;

    PagedPageListener(PagedListActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int pageIndex)
    {
        owner.onPageChanged(pageIndex);
    }
}
