/*
 * Lists locally stored favourites. onCreate shows the loading view and starts FavouriteLoadTask,
 * and onDataLoaded then switches to the empty or normal state and updates the item count.
 */
package tv.galsania.enjoyart.activity;

import android.os.Bundle;
import android.view.View;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.db.VideoList;

public class FavouriteActivity extends PagedListActivity {

    VideoList favourites;

    private View.OnClickListener clickListener = new FavouriteAddClickListener(this);

    /**
     * With no videos, the data view is hidden behind the empty screen; otherwise it is shown. In
     * both cases the count and scroll state are refreshed.
     */
    static void onDataLoaded(final FavouriteActivity activity) {
        activity.loadingView.showNormal();
        if (activity.favourites.videos.size() == 0) {
            activity.loadingView.getDataView().setVisibility(View.INVISIBLE);
            activity.loadingView.showEmpty();
        } else {
            activity.loadingView.showNormal();
            activity.loadingView.getDataView().setVisibility(View.VISIBLE);
        }
        activity.updateItemCount();
        activity.onScrollSettled();
    }

    @Override
    protected final PagedAdapter createAdapter() {
        return new FavouriteAdapter(this);
    }

    @Override
    protected void onCreate(final Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_favourite);
        initViews();

        final View addView = findViewById(R.id.clear);
        addView.setOnClickListener(clickListener);

        loadingView.showLoading();

        new FavouriteLoadTask(this).execute(this);
    }
}
