/*
 * Grid cell that sizes itself to the activity's column width and forwards clicks and focus changes
 * to the activity. A click calls activity.adapter.onItemClick with the cell's adapter position.
 */
package tv.galsania.enjoyart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.widget.PageViewHolder;

public class PagedItemViewHolder extends PageViewHolder implements View.OnClickListener
{
    final PagedListActivity activity;
    public ImageView imageView;
    public TextView titleView;

    public PagedItemViewHolder(PagedListActivity activity, View view)
    {
        super(activity.recyclerView, view);
        this.activity = activity;
        imageView = (ImageView) view.findViewById(R.id.image);
        titleView = (TextView) view.findViewById(R.id.title);
        // Only focusable layouts get a click listener, so cells built from a non-focusable layout
        // do not react to clicks.
        if (view.isFocusable())
        {
            view.setOnClickListener(this);
        }
        // Relies on itemWidth having been computed in PagedListActivity.initViews, and gives every
        // cell exactly one column's width.
        view.getLayoutParams().width = activity.itemWidth;
    }

    @Override
    public void onClick(View view)
    {
        activity.adapter.onItemClick(getPosition());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        super.onFocusChange(view, hasFocus);
        activity.applyFocusScale(view, hasFocus);
    }
}
