/*
 * Shows the results of FilterActivity's filter as a paged grid and opens the detail screen for a
 * clicked item. Rows are read from filter.mList, and clicks go through filter.getItem; each item
 * is cast to StructFilter's ItemBean. Two counts come from the filter: the rows bound now and the
 * overall total. A click passes the chosen id and a play list to DetailActivity, then logs the
 * view as FromType.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ImageLoaderHelper;
import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.stats.PlaySource;
import tv.galsania.enjoyart.stats.VideoDetailReporter;
import tv.galsania.enjoyart.struct.impl.StructFilter;
import tv.galsania.enjoyart.widget.PageViewHolder;

final class FilterAdapter extends PagedAdapter {
    final FilterActivity activity;

    FilterAdapter(FilterActivity filteractivity) {
        super(filteractivity);
        activity = filteractivity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        PageViewHolder holder = (PageViewHolder) viewholder;
        // View type -1 rows keep their empty layout and are not bound.
        if (getItemViewType(position) != -1) {
            StructFilter.StructBean.ItemBean bean = (StructFilter.StructBean.ItemBean) activity.filter.mList.get(position);
            ImageLoaderHelper.displayImage(((PagedItemViewHolder) holder).imageView, bean.picture, null);
            ((PagedItemViewHolder) holder).titleView.setText(bean.video_name);
            ((FilterItemViewHolder) holder).newMark.setVisibility(bean.has_new ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final int getDataCount() {
        // Bound rows come from getCurrentTotalCount, while getTotalCount below uses the filter's
        // own total, so the two counts can differ.
        return activity.filter == null ? 0 : activity.filter.getCurrentTotalCount();
    }

    @Override
    public final PageViewHolder createItemHolder(ViewGroup viewgroup, int viewType) {
        View view;
        // Type -1 inflates item_empty_card, every other type item_paged_list; both are wrapped in
        // FilterItemViewHolder, so its new_mark lookup runs on either layout.
        if (viewType == -1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_empty_card, viewgroup, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_paged_list, viewgroup, false);
        }
        return new FilterItemViewHolder(activity, view);
    }

    @Override
    public final int getTotalCount() {
        return activity.filter == null ? 0 : activity.filter.getTotalCount();
    }

    @Override
    public final void onItemClick(int i) {
        StructFilter.StructBean.ItemBean bean = (StructFilter.StructBean.ItemBean) activity.filter.getItem(i);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", bean.id);
        // The detail screen gets the clicked video and every one after it as its play list
        ArrayList<PlayPart> list = new ArrayList<>();
        // The play list stops at the current count, not the overall total; with 12 current items
        // and a click at 10, it holds items 10 and 11.
        for (int j = i; j < activity.filter.getCurrentTotalCount(); j++) {
            PlayPart part = new PlayPart();
            StructFilter.StructBean.ItemBean item = (StructFilter.StructBean.ItemBean) activity.filter.getItem(j);
            part.tvid = item.id;
            part.title = item.video_name;
            list.add(part);
        }
        intent.putExtra("list", list);
        activity.startActivity(intent);
        // Unlike the favourites list, this view is reported with the FromType source.
        VideoDetailReporter.reportVideoDetail(activity, bean.id, bean.video_name, PlaySource.FromType);
    }
}
