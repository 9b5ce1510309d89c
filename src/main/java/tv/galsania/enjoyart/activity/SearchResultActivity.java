/*
 * Shows paged search results for the keyword passed in the "key" extra, using a StructSearch
 * created for that keyword. updateView maps the struct's status onto the loading view and title,
 * and onLoadMore asks the struct for the next page. The listener attached in onCreate is removed
 * in onDestroy.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructSearch;

public class SearchResultActivity extends PagedListActivity {
    private String keyword;
    StructSearch searchStruct;

    /**
     * Loading hides the list and starts the first request. New data shows the list or the empty
     * view, updates the item count and sets the title with the result total.
     */
    final void updateView() {
        if (searchStruct.isLazy()) {
            loadingView.showLoading();
            loadingView.getDataView().setVisibility(View.INVISIBLE);
            searchStruct.request();
        } else if (searchStruct.isError()) {
            // An error shows the error view only when nothing has loaded yet; pages already shown
            // stay visible.
            if (searchStruct.isEmpty()) {
                loadingView.showError();
            }
        } else if (searchStruct.isNew()) {
            if (!searchStruct.isEmpty()) {
                loadingView.showNormal();
                loadingView.getDataView().setVisibility(View.VISIBLE);
            } else {
                loadingView.showEmpty();
            }
            updateItemCount();
            // The highlight covers characters 3 to 3 + keyword length, so it relies on the
            // formatted title putting the keyword at offset 3; for keyword "ABC" it colours
            // characters 3, 4 and 5.
            String text = getString(R.string.title_search_result,
                    keyword, searchStruct.getTotalCount());
            SpannableString tileString = new SpannableString(text);
            tileString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(
                            R.color.highlight)), 3, keyword.length() + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitleText(tileString);
        } else if (searchStruct.isEmpty()) {
            loadingView.showEmpty();
        }
        // Runs after every branch, including the loading one.
        onScrollSettled();
    }

    @Override
    protected final void onLoadMore() {
        // Skipping while a fetch is running keeps repeated calls from starting overlapping
        // requests.
        if (!searchStruct.isFetching()) {
            searchStruct.request();
        }
    }

    @Override
    protected final PagedAdapter createAdapter() {
        return new SearchResultAdapter(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_result);
        initViews();

        Intent intent = getIntent();
        keyword = intent.getStringExtra("key");

        searchStruct = new StructSearch(keyword);
        searchStruct.addOnResultListener(resultListener);

        updateView();
    }

    @Override
    protected void onDestroy() {
        searchStruct.removeOnResultListener(resultListener);

        super.onDestroy();
    }

    private OnResultListener resultListener = new SearchResultListener(this);
}
