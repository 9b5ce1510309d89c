/*
 * Binds search results from SearchResultActivity.searchStruct into a paged list. A click opens
 * DetailActivity with the chosen id and a play list, then reports the view with the FromSearch
 * source.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import tv.galsania.enjoyart.core.ImageLoaderHelper;
import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.stats.PlaySource;
import tv.galsania.enjoyart.stats.VideoDetailReporter;
import tv.galsania.enjoyart.struct.impl.StructSearch;
import tv.galsania.enjoyart.widget.PageViewHolder;

final class SearchResultAdapter extends PagedAdapter {
	final SearchResultActivity activity;

	SearchResultAdapter(SearchResultActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PageViewHolder viewHolder = (PageViewHolder) holder;
		// -1 is the footer item type
		if (getItemViewType(position) != -1) {
			StructSearch.StructBean.ItemBean data = activity.searchStruct.mList
					.get(position);
			ImageLoaderHelper.displayImage(((PagedItemViewHolder) viewHolder).imageView,
					data.picture, null);
			((PagedItemViewHolder) viewHolder).titleView.setText(data.video_name);
		}
	}

	@Override
	public final int getDataCount() {
		// Zero while no search result has arrived.
		return activity.searchStruct == null ? 0 : activity.searchStruct.getCurrentTotalCount();
	}

	@Override
	public final int getTotalCount() {
		return activity.searchStruct == null ? 0 : activity.searchStruct.getTotalCount();
	}

	@Override
	public final void onItemClick(int position) {
		StructSearch.StructBean.ItemBean item = activity.searchStruct.getItem(position);
		Intent intent = new Intent(activity, DetailActivity.class);
		intent.putExtra("id", item.id);
		ArrayList<PlayPart> list = new ArrayList<PlayPart>();
		// The play list runs from the clicked item to the last loaded one: clicking position 3
		// with 10 loaded gives parts for 3 to 9, seven in all.
		for (int i = position; i < activity.searchStruct.getCurrentTotalCount(); i++) {
			StructSearch.StructBean.ItemBean entry = activity.searchStruct.getItem(i);
			PlayPart part = new PlayPart();
			part.tvid = entry.id;
			part.title = entry.video_name;
			list.add(part);
		}
		intent.putExtra("list", list);
		activity.startActivity(intent);
		VideoDetailReporter.reportVideoDetail(activity, item.id, item.video_name, PlaySource.FromSearch);
	}
}
