/*
 * Binds the favourite videos held by FavouriteActivity into a paged list and opens the detail
 * screen when one is clicked. Rows and clicks both read the activity's favourites.videos list by
 * position, so the adapter holds no copy of the data. A click starts DetailActivity with the
 * chosen id and a play list, then logs the view with the favourite source.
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

final class FavouriteAdapter extends PagedAdapter {
    final FavouriteActivity activity;

    FavouriteAdapter(FavouriteActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Delegates to the one-argument constructor; the byte argument is ignored.
     */
    FavouriteAdapter(FavouriteActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        PageViewHolder holder = (PageViewHolder) viewholder;
        // Rows of view type -1 get no data bound; all other rows read the video at the same index.
        if (getItemViewType(position) != -1) {
            StructVideo structvideo = activity.favourites.videos.get(position);
            ImageLoaderHelper.displayImage(((PagedItemViewHolder) holder).imageView, structvideo.getImage(), null);
            ((PagedItemViewHolder) holder).titleView.setText(structvideo.getTitle());
        }
    }

    @Override
    public final int getDataCount() {
        // A null favourites object counts as 0 rows rather than throwing.
        return activity.favourites == null ? 0 : activity.favourites.videos.size();
    }

    @Override
    public final int getTotalCount() {
        // The total equals the loaded count, so the list reports no items beyond those already
        // held.
        return getDataCount();
    }

    @Override
    public final void onItemClick(int i) {
        StructVideo structvideo = activity.favourites.videos.get(i);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", structvideo.getId());
        // The detail screen gets the clicked video and every one after it as its play list
        ArrayList<PlayPart> list = new ArrayList<>();
        // With 5 favourites and a click at index 2, indices 2, 3 and 4 become three PlayPart
        // entries in that order.
        for (int j = i; j < activity.favourites.videos.size(); j++) {
            PlayPart part = new PlayPart();
            StructVideo item = activity.favourites.videos.get(j);
            part.tvid = item.getId();
            part.title = item.getTitle();
            list.add(part);
        }
        intent.putExtra("list", list);
        activity.startActivity(intent);
        // The event is sent after the detail screen is started, tagged FromFavourite.
        VideoDetailReporter.reportVideoDetail(activity, structvideo.getId(), structvideo.getTitle(),
                PlaySource.FromFavourite);
    }
}
