/*
 * Shows one album's items in a paged grid. The album id and title come from the launching intent,
 * a StructAlbum fetches the pages, and refreshView maps the struct's state onto the loading view,
 * the title and the adapter count.
 */
package tv.galsania.enjoyart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructAlbum;

public class AlbumActivity extends PagedListActivity {

    StructAlbum album;

    private OnResultListener albumListener = new AlbumActivityListener(this);

    /**
     * A lazy struct triggers the first request behind the loading view. An error shows the error
     * screen only while no items are loaded, so a failed later page keeps the visible list. A new
     * result updates the item count and puts the total in the title.
     */
    final void refreshView() {
        if (album.isLazy()) {
            loadingView.showLoading();
            loadingView.getDataView().setVisibility(View.INVISIBLE);
            album.request();
        } else if (album.isError()) {
            if (album.mList.size() == 0) {
                loadingView.showError();
            }
        } else if (album.isNew()) {
            if (album.isEmpty()) {
                loadingView.showEmpty();
            } else {
                loadingView.showNormal();
                loadingView.getDataView().setVisibility(View.VISIBLE);
            }

            updateItemCount();
            setTitleText(getString(R.string.fmt_album, album.getTotalCount()));
        } else if (album.isEmpty())
            loadingView.showEmpty();

        onScrollSettled();
    }

    @Override
    protected final void onLoadMore() {
        // The fetching check stops repeated scroll callbacks from issuing overlapping page
        // requests.
        if (!album.isFetching())
            album.request();
    }

    @Override
    protected final PagedAdapter createAdapter() {
        return new AlbumRecyclerAdapter(this);
    }

    @Override
    protected void onCreate(final Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_album);
        initViews();

        final String id = getIntent().getStringExtra("id");
        final String title = getIntent().getStringExtra("title");
        ((TextView)findViewById(R.id.title)).setText(title);

        album = new StructAlbum(id);
        album.addOnResultListener(albumListener);
        refreshView();
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener keeps the struct from calling back into a destroyed activity.
        album.removeOnResultListener(albumListener);
        super.onDestroy();
    }
}
