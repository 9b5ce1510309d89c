/*
 * Holds one home row and handles its clicks, its focus and, for the banner row, its pager events.
 * The banner row attaches the activity's shared pager adapter, starts auto-scrolling, links a
 * circle indicator and sends pager clicks to BannerClickListener; other rows use this holder's own
 * onClick. Each page change asks activity.videoAdapter to rebind row 0 so the banner title can
 * follow the visible banner. Focus both marks a row selected and scales it, less for the wide
 * banner card.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scrollviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.stats.VideoDetailReporter;
import tv.galsania.enjoyart.stats.PlaySource;
import tv.galsania.enjoyart.struct.impl.StructHome;

public final
class HomeViewHolder extends RecyclerView.ViewHolder
        implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnFocusChangeListener
{
    final MainActivity activity;
    TextView titleView;
    ImageView imageView;
    com.scrollviewpager.ScrollViewPager bannerPager;
    /**
     * Created for every holder but attached only to the banner row's pager.
     */
    private View.OnClickListener clickListener = new BannerClickListener(this);

    public HomeViewHolder(MainActivity activity, View view, int type)
    {
        super(view);
        this.activity = activity;
        titleView = (TextView) view.findViewById(R.id.title);
        imageView = (ImageView) view.findViewById(R.id.image);
        if (type == 0)
        {
            bannerPager = (com.scrollviewpager.ScrollViewPager) view.findViewById(R.id.view_pager);
            bannerPager.setAdapter(activity.pagerAdapter);
            bannerPager.startAutoScroll();
            CirclePageIndicator pageIndicator = (CirclePageIndicator) view.findViewById(R.id.page_indicator);
            pageIndicator.setViewPager(bannerPager);
            // The page listener is registered on the indicator after the indicator is bound to the
            // pager, not on the pager itself.
            pageIndicator.setOnPageChangeListener(this);
            bannerPager.setOnClickListener(clickListener);
            bannerPager.setOnFocusChangeListener(this);
        } else
        {
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.videoAdapter.notifyItemChanged(0);
    }

    @Override
    public void onClick(View view)
    {
        // Row 0 is the banner card, so small items start at position 1: getPosition() 3 maps to
        // small[2].
        StructHome.StructBean.ItemBean bean = activity.homeStruct.mBean.small[getPosition() - 1];
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", bean.id);

        // The queue holds all small items, then all big ones, the opposite order from a banner
        // click. The clicked item keeps its own place in the queue and is not moved to the front.
        ArrayList<PlayPart> list = new ArrayList<>();
        for (StructHome.StructBean.ItemBean itemBean : activity.homeStruct.mBean.small)
        {
            PlayPart part = new PlayPart();
            part.tvid = itemBean.id;
            part.title = itemBean.video_name;
            list.add(part);
        }
        for (StructHome.StructBean.ItemBean itemBean : activity.homeStruct.mBean.big)
        {
            PlayPart part = new PlayPart();
            part.tvid = itemBean.id;
            part.title = itemBean.video_name;
            list.add(part);
        }

        intent.putExtra("list", list);
        activity.startActivity(intent);

        VideoDetailReporter.reportVideoDetail(activity, bean.id, bean.video_name, PlaySource.FromHomeSmall);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        itemView.setSelected(hasFocus);
        if (hasFocus)
        {
            // The banner card is wider, so it grows by 3 percent on focus while other cards grow
            // by 6; losing focus returns a card to full size.
            if (getPosition() == 0)
            {
                itemView.animate().scaleX(1.03f).scaleY(1.03f).start();
            } else
            {
                itemView.animate().scaleX(1.06f).scaleY(1.06f).start();
            }
        } else
        {
            itemView.animate().scaleX(1f).scaleY(1f).start();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }
}
