/*
 * History list backed by a VideoGroup. onCreate shows loading and starts LoadHistoryTask,
 * onDataLoaded switches to the empty or normal state, and the clear button is wired to
 * HistoryClearClickListener.
 */
package tv.galsania.enjoyart.activity;

import android.os.Bundle;
import android.view.View;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.db.VideoGroup;

public class HistoryActivity extends PagedListActivity {

    VideoGroup videoGroup;

    private View.OnClickListener clickListener = new HistoryClearClickListener(this);

    /**
     * An empty group hides the data view and shows the empty screen; the count and scroll state
     * are refreshed in both cases.
     */
    static void onDataLoaded(final HistoryActivity activity) {
        activity.loadingView.showNormal();
        if (activity.videoGroup.videos.size() == 0) {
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
        return new HistoryAdapter(this);
    }

    @Override
    protected void onCreate(final Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_history);
        initViews();

        final View clearView = findViewById(R.id.clear);
        clearView.setOnClickListener(clickListener);

        loadingView.showLoading();

        new LoadHistoryTask(this).execute(this);
    }
}
