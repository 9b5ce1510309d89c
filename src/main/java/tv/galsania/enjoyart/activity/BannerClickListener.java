/*
 * Opens the detail screen for the banner page currently shown in the home card and reports the
 * view. Clicks are ignored unless homeStruct.isNew() is true and there is at least one big item.
 * The play list always holds every big item followed by every small item, whichever banner was
 * clicked.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.stats.VideoDetailReporter;
import tv.galsania.enjoyart.stats.PlaySource;
import tv.galsania.enjoyart.struct.impl.StructHome;

final class BannerClickListener implements View.OnClickListener
{
    final HomeViewHolder holder;

    BannerClickListener(HomeViewHolder viewHolder)
    {
        holder = viewHolder;
    }

    @Override
    public void onClick(View view)
    {
        if (!holder.activity.homeStruct.isNew() || holder.activity.homeStruct.mBean.big.length == 0)
        {
            return;
        }
        // The pager reports a position from an effectively endless range, so it is folded onto the
        // array: with 5 banners and current item 12, bean is big[2].
        StructHome.StructBean.ItemBean bean = holder.activity.homeStruct.mBean.big[holder.bannerPager.getCurrentItem() % holder.activity.homeStruct.mBean.big.length];
        Intent intent = new Intent(holder.activity, DetailActivity.class);
        intent.putExtra("id", bean.id);

        ArrayList<PlayPart> list = new ArrayList<>();
        for (StructHome.StructBean.ItemBean itemBean : holder.activity.homeStruct.mBean.big)
        {
            PlayPart part = new PlayPart();
            part.tvid = itemBean.id;
            part.title = itemBean.video_name;
            list.add(part);
        }
        for (StructHome.StructBean.ItemBean itemBean : holder.activity.homeStruct.mBean.small)
        {
            PlayPart part = new PlayPart();
            part.tvid = itemBean.id;
            part.title = itemBean.video_name;
            list.add(part);
        }

        intent.putExtra("list", list);
        holder.activity.startActivity(intent);

        VideoDetailReporter.reportVideoDetail(holder.activity, bean.id, bean.video_name, PlaySource.FromHomeBig);
    }
}
