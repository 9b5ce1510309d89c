/*
 * Fills the main screen's category tab row with a fixed art tab at position 0, followed by one tab
 * per entry in typesStruct.mBeans. Entry mBeans[i] sits at position i + 1, so every lookup
 * subtracts one. Holders come from FilterViewHolder, which wires click and focus handling to the
 * activity.
 */
package tv.galsania.enjoyart.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ImageLoaderHelper;

public final class FilterRecyclerAdapter extends RecyclerView.Adapter
{
    final MainActivity activity;

    public FilterRecyclerAdapter(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getItemCount()
    {
        // The extra 1 is the art tab; with null mBeans the row is empty, art tab included.
        return activity.typesStruct.mBeans == null ? 0 : activity.typesStruct.mBeans.length + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_tab, parent, false);
        return new FilterViewHolder(activity, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        if (position == 0)
        {
            viewHolder.titleView.setText(R.string.main_art);
            ImageLoaderHelper.displayImage(viewHolder.imageView, "drawable://" + R.drawable.tab_art, null);
        } else
        {
            viewHolder.titleView.setText(activity.typesStruct.mBeans[position - 1].name);
            // Network tab icons are cached in memory and on disk and decoded as RGB_565 with
            // in-sample scaling. The placeholder shows while loading, for an empty URI and on
            // failure.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.showImageOnLoading(R.drawable.placeholder_image);
            builder.showImageForEmptyUri(R.drawable.placeholder_image);
            builder.showImageOnFail(R.drawable.placeholder_image);
            builder.cacheOnDisk(true);
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
            ImageLoaderHelper.displayImage(viewHolder.imageView, activity.typesStruct.mBeans[position - 1].picture, builder.build());
        }
        // Testing position 0 first short-circuits before mBeans[-1] could be read; the badge shows
        // only for data tabs whose has_new is true.
        viewHolder.newBadge.setVisibility(position == 0 || !activity.typesStruct.mBeans[position - 1].has_new ? View.GONE : View.VISIBLE);
    }
}
