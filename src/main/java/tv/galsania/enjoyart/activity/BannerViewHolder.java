/*
 * Holds a banner page's image view and is stored as the inflated view's tag so BannerPagerAdapter
 * can reuse it.
 */
package tv.galsania.enjoyart.activity;

import android.widget.ImageView;

final
class BannerViewHolder
{
    final MainActivity activity;
    ImageView imageView;

    BannerViewHolder(MainActivity activity)
    {
        this.activity = activity;
    }
}
