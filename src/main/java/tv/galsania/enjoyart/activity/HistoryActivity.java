package tv.galsania.enjoyart.activity;

import android.os.Bundle;
import android.view.View;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.db.VideoGroup;

public class HistoryActivity extends PagedListActivity {

    VideoGroup historyDb;

    private View.OnClickListener clickListener = new HistoryClearClickListener(this);

    static void onDataLoaded(final HistoryActivity activity) {
        activity.loadingView.b();
        if (activity.historyDb.items.size() == 0) {
            activity.loadingView.getDataView().setVisibility(View.INVISIBLE);
            activity.loadingView.d();
        } else {
            activity.loadingView.b();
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

        loadingView.a();

        new LoadHistoryTask(this).execute(this);
    }
}
