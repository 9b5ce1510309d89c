/*
 * Binds the album's loaded items into the paged grid and turns a click into a detail screen launch
 * with a play queue. Counts come from activity.album and fall to 0 while it is null, so the grid
 * stays empty until the album arrives. Item binding and clicks read the album without a null
 * check, so they run only once those counts are nonzero.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.stats.VideoDetailReporter;
import tv.galsania.enjoyart.stats.PlaySource;
import tv.galsania.enjoyart.struct.impl.StructAlbum;
import tv.galsania.enjoyart.core.ImageLoaderHelper;
import tv.galsania.enjoyart.widget.PageViewHolder;

/**
 * Album grid, backed by album, which may be null before it loads.
 */
final
class AlbumRecyclerAdapter extends PagedAdapter
{
    final AlbumActivity activity;

    AlbumRecyclerAdapter(AlbumActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        PageViewHolder viewHolder = (PageViewHolder) holder;
        int result = getItemViewType(position);
        // View type -1 marks an empty cell (see PagedAdapter.createItemHolder), which has no album
        // item to bind.
        if (result == -1) return;

        StructAlbum.StructBean.ItemBean itemBean = (StructAlbum.StructBean.ItemBean) activity.album.mList.get(position);
        ImageLoaderHelper.displayImage(((PagedItemViewHolder)viewHolder).imageView, itemBean.picture, null);
        ((PagedItemViewHolder)viewHolder).titleView.setText(itemBean.video_name);
    }

    @Override
    public int getDataCount()
    {
        return activity.album == null ? 0 : activity.album.getCurrentTotalCount();
    }

    @Override
    public int getTotalCount()
    {
        return activity.album == null ? 0 : activity.album.getTotalCount();
    }

    @Override
    public void onItemClick(int position)
    {
        // The queue starts at the clicked item and runs to the last loaded item, so items before
        // it are left out: with 20 loaded and position 5 clicked, the list holds the 15 items 5
        // through 19.
        StructAlbum.StructBean.ItemBean bean = (StructAlbum.StructBean.ItemBean) activity.album.getItem(position);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", bean.id);

        ArrayList<PlayPart> list = new ArrayList<>();
        for (int i = position; i < activity.album.getCurrentTotalCount(); i ++)
        {
            PlayPart part = new PlayPart();
            StructAlbum.StructBean.ItemBean itemBean = (StructAlbum.StructBean.ItemBean) activity.album.getItem(i);
            part.tvid = itemBean.id;
            part.title = itemBean.video_name;
            list.add(part);
        }

        intent.putExtra("list", list);
        activity.startActivity(intent);

        // Reported after the launch and tagged as coming from the album.
        VideoDetailReporter.reportVideoDetail(activity, bean.id, bean.video_name, PlaySource.FromAlbum);
    }
}
