/*
 * Paged grid of items of one type. The type and title extras select a StructFilter, and
 * refreshView maps its state onto the loading view, the item count and the title with the total.
 */
package tv.galsania.enjoyart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructFilter;

public class FilterActivity extends PagedListActivity {

    StructFilter filter;

    private OnResultListener filterListener = new FilterResultListener(this);

    final void refreshView() {
        // Lazy starts the first request; error shows the error screen only while no items are
        // loaded; new updates the view state, count and title. onScrollSettled runs in every case.
        if (filter.isLazy()) {
            loadingView.showLoading();
            loadingView.getDataView().setVisibility(View.INVISIBLE);
            filter.request();
        } else if (filter.isError()) {
            if (filter.mList.size() == 0) {
                loadingView.showError();
            }
        } else if (filter.isNew()) {
            if (filter.isEmpty()) {
                loadingView.showEmpty();
            } else {
                loadingView.showNormal();
                loadingView.getDataView().setVisibility(View.VISIBLE);
            }

            updateItemCount();
            setTitleText(getString(R.string.fmt_album, filter.getTotalCount()));
        } else if (filter.isEmpty())
            loadingView.showEmpty();

        onScrollSettled();
    }

    @Override
    protected final void onLoadMore() {
        // Skips the request while a page is in flight, so scroll callbacks do not stack up
        // overlapping requests.
        if (!filter.isFetching())
            filter.request();
    }

    @Override
    protected final PagedAdapter createAdapter() {
        return new FilterAdapter(this);
    }

    @Override
    protected void onCreate(final Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_filter);
        initViews();

        final String type = getIntent().getStringExtra("type");
        final String title = getIntent().getStringExtra("title");
        ((TextView)findViewById(R.id.title)).setText(title);

        filter = new StructFilter(type);
        filter.addOnResultListener(filterListener);
        refreshView();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before teardown so results do not reach a destroyed activity.
        filter.removeOnResultListener(filterListener);
        super.onDestroy();
    }
}
