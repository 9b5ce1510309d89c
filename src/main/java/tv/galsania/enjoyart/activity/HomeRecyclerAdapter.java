/*
 * Builds the home list: row 0 is an overlapped card hosting the banner pager, and each later row
 * is a card for one small item. The view type (0 or 1) picks the layout and tells HomeViewHolder
 * whether to set up the pager. The list stays empty until homeStruct.isNew() is true.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ImageLoaderHelper;

public final class HomeRecyclerAdapter extends RecyclerView.Adapter
{
    final MainActivity activity;

    public HomeRecyclerAdapter(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getItemCount()
    {
        return !activity.homeStruct.isNew() ? 0 : activity.homeStruct.mBean.small.length + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the first row is the banner card; small[i] lives at position i + 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView;
        if (viewType == 0)
        {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_home_overlapped_card, parent, false);
        } else
        {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_home_card, parent, false);
        }
        return new HomeViewHolder(activity, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        if (getItemViewType(position) == 1)
        {
            ImageLoaderHelper.displayImage(viewHolder.imageView, activity.homeStruct.mBean.small[position - 1].picture, null);
            viewHolder.titleView.setText(activity.homeStruct.mBean.small[position - 1].video_name);
        } else
        {
            // The banner card's title follows the page the pager currently shows, folded by the
            // banner count. With no banners the title is left unchanged. Row 0 must be rebound for
            // the title to follow a page change.
            int count = activity.homeStruct.mBean.big.length;
            if (count > 0)
            {
                viewHolder.titleView.setText(activity.homeStruct.mBean.big[viewHolder.bannerPager.getCurrentItem() % count].video_name);
            }
        }
    }
}
