/*
 * Feeds the history screen's paged grid from HistoryActivity.videoGroup, binding each row's image
 * and title and opening the detail screen on click. The whole history is one page: the total count
 * equals the loaded count, and both are zero until the group is loaded.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import tv.galsania.enjoyart.core.ImageLoaderHelper;
import tv.galsania.enjoyart.data.db.StructVideo;
import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.stats.PlaySource;
import tv.galsania.enjoyart.stats.VideoDetailReporter;
import tv.galsania.enjoyart.widget.PageViewHolder;

final class HistoryAdapter extends PagedAdapter {

  private final HistoryActivity activity;

  HistoryAdapter(HistoryActivity activity) {
    super(activity);
    this.activity = activity;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
    PageViewHolder pvh = (PageViewHolder) holder;
    // Only rows whose view type is not -1 are bound from the video list.
    if (getItemViewType(index) != -1) {
      StructVideo video = activity.videoGroup.videos.get(index);
      ImageLoaderHelper.displayImage(((PagedItemViewHolder) pvh).imageView, video.getImage(), null);
      ((PagedItemViewHolder) pvh).titleView.setText(video.getTitle());
    }
  }

  @Override
  public final int getDataCount() {
    // A null group means loading has not finished, so the grid shows nothing.
    return activity.videoGroup == null ? 0 : activity.videoGroup.videos.size();
  }

  @Override
  public final int getTotalCount() {
    return getDataCount();
  }

  @Override
  public final void onItemClick(int position) {
    StructVideo video = activity.videoGroup.videos.get(position);
    Intent intent = new Intent(activity, DetailActivity.class);
    intent.putExtra("id", video.getId());
    // The detail screen receives a playlist running from the clicked entry to the end of history.
    // With five entries, clicking index 2 sends entries 2, 3 and 4.
    ArrayList<PlayPart> parts = new ArrayList<>();
    for (; position < activity.videoGroup.videos.size(); ++position) {
      PlayPart record = new PlayPart();
      StructVideo item = activity.videoGroup.videos.get(position);
      record.tvid = item.getId();
      record.title = item.getTitle();
      parts.add(record);
    }
    intent.putExtra("list", parts);
    activity.startActivity(intent);
    // Records the detail view with the history screen as its source.
    VideoDetailReporter.reportVideoDetail(activity, video.getId(), video.getTitle(),
        PlaySource.FromHistory);
  }

  /* synthetic */HistoryAdapter(HistoryActivity activity, byte b) {
    this(activity);
  }
}
