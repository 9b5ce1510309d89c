/*
 * Supplies banner pages for the home card's pager and recycles views through a BannerViewHolder
 * kept in each view's tag. The pager sees an almost endless page count, getRealCount gives the
 * true banner count, and each page maps its position onto the big array with a modulo.
 */
package tv.galsania.enjoyart.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ImageLoaderHelper;

final
class BannerPagerAdapter extends com.scrollviewpager.adapter.RecyclingPagerAdapter
{
    final MainActivity activity;

    BannerPagerAdapter(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // The real item count comes from getRealCount(); positions are mapped onto it with a
        // modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getRealCount()
    {
        // Stays 0 until homeStruct.isNew() reports data, so no real pages exist before the home
        // data loads.
        return activity.homeStruct.isNew() ? activity.homeStruct.mBean.big.length : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container)
    {
        BannerViewHolder holder;
        if (convertView == null)
        {
            holder = new BannerViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_banner, container, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else
        {
            holder = (BannerViewHolder) convertView.getTag();
        }
        int count = activity.homeStruct.mBean.big.length;
        // Guards the modulo: with no banners, position % 0 would throw ArithmeticException, so the
        // page keeps whatever image it already had.
        if (count > 0)
        {
            ImageLoaderHelper.displayImage(holder.imageView, activity.homeStruct.mBean.big[position % count].picture, null);
        }
        return convertView;
    }
}
