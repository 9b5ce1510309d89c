/*
 * Base for paged grid adapters hosted by a PagedListActivity. Subclasses supply the loaded count,
 * the overall total and click handling, while item views are built here. Both view types,
 * including the -1 empty cell, are wrapped in a PagedItemViewHolder.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.widget.PageAdapter;
import tv.galsania.enjoyart.widget.PageViewHolder;

public abstract class PagedAdapter extends PageAdapter
{
    final PagedListActivity activity;

    public PagedAdapter(PagedListActivity activity)
    {
        super(activity.recyclerView);
        this.activity = activity;
    }

    @Override
    public abstract int getDataCount();

    /**
     * Overall item count, which can exceed getDataCount while not everything is loaded;
     * PagedListActivity divides it into pages and compares that with the loaded pages to decide
     * whether to load more.
     */
    public abstract int getTotalCount();

    public abstract void onItemClick(int index);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemHolder(parent, viewType);
    }

    public PageViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        View itemView;
        // view type -1 is an empty cell
        if (viewType == -1)
        {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_empty_card, parent, false);
        } else
        {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_paged_list, parent, false);
        }
        return new PagedItemViewHolder(activity, itemView);
    }
}
