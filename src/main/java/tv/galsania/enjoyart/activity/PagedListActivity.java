/*
 * Base screen for a grid split into pages of columns × rows cells. initViews looks up the list,
 * arrows, indicator and header by id, so it must run once a layout with those ids is set. It wires
 * the page-aware RecyclerView, the adapter from createAdapter and the listeners, and sizes cells
 * from the screen width. Page changes update the indicator and arrows and call onLoadMore near the
 * end of the loaded data. When the adapter's count changes, updateItemCount notifies the
 * RecyclerView; while scrolling it defers instead, and PagedScrollListener replays the update once
 * scrolling stops.
 */
package tv.galsania.enjoyart.activity;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.LoadingStateConfigurator;
import tv.galsania.enjoyart.core.ViewUtils;
import tv.galsania.enjoyart.widget.OnPageChangeListener;
import tv.galsania.enjoyart.widget.PageAndTotal;
import tv.galsania.enjoyart.widget.PageLayoutManager;
import tv.galsania.enjoyart.widget.PageRecyclerView;

import z.hol.loadingstate.view.SimpleViewWithLoadingState;

public abstract class PagedListActivity extends BaseActivity
{
    protected int columns = 4;
    protected int rows = 2;
    /**
     * Cell height as a fraction of cell width.
     */
    protected float itemRatio = 0.605f;
    protected PagedAdapter adapter;
    protected SimpleViewWithLoadingState loadingView;
    int itemWidth;
    PageRecyclerView recyclerView;
    /**
     * Set when a count change arrived mid-scroll and has not yet been announced to the
     * RecyclerView.
     */
    boolean pendingUpdate;
    private ImageView prevButton;
    private ImageView nextButton;
    private PageAndTotal pageIndicator;
    private TextView titleView;
    private View headerView;
    private View backView;
    /**
     * Item count last announced to the RecyclerView; updateItemCount compares against it to choose
     * between an insert and a full refresh.
     */
    private int lastItemCount;
    private RecyclerView.OnScrollListener scrollListener = new PagedScrollListener(this);
    private OnPageChangeListener pageListener = new PagedPageListener(this);

    protected abstract PagedAdapter createAdapter();

    /**
     * Called when the view nears the last loaded page; does nothing unless overridden.
     */
    protected void onLoadMore()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ViewUtils.releaseBackground(headerView);
        ViewUtils.releaseBackground(backView);
    }

    protected final void onPageChanged(int page)
    {
        // Ceiling of total items over items per page: with 4 × 2 cells and 17 items, 17 / 2 / 4 =
        // 2, and the remainder 17 % 8 = 1 adds a page, giving 3.
        int total = adapter.getTotalCount() / rows / columns + (adapter.getTotalCount() % (rows * columns) == 0 ? 0 : 1);
        int pageCount = recyclerView.getPageCount();
        if (pageIndicator != null)
        {
            pageIndicator.setPage(page, total);
        }
        // With 3 pages, page 0 shows only the next arrow and page 2 only the prev arrow.
        prevButton.setVisibility(page > 0 ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(page < total - 1 ? View.VISIBLE : View.GONE);
        // load more when close to the last loaded page
        if (page + 2 >= pageCount && total > pageCount)
        {
            // With 3 pages in total and 2 loaded, even page 0 satisfies 0 + 2 >= 2, so loading
            // starts two pages before the end. It stops once the loaded page count reaches the
            // total.
            onLoadMore();
        }
    }

    protected final void onScrollSettled()
    {
        // Acts only when the list is idle, so a page is not reported mid-fling.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
        {
            onPageChanged(recyclerView.getCurrentPage());
        }
    }

    protected void initViews()
    {
        loadingView = (SimpleViewWithLoadingState) findViewById(R.id.loading_state_view);
        prevButton = (ImageView) findViewById(R.id.prev_btn);
        nextButton = (ImageView) findViewById(R.id.next_btn);
        pageIndicator = (PageAndTotal) findViewById(R.id.indicator);
        titleView = (TextView) findViewById(R.id.page_title);
        headerView = findViewById(R.id.header);
        backView = findViewById(R.id.back);
        recyclerView = (PageRecyclerView) findViewById(R.id.list);
        LoadingStateConfigurator.applyStateViews(loadingView);
        ViewUtils.applyBackground(backView, R.drawable.paged_back_selector);
        // Uses the same columns and rows as the page math in onPageChanged, so a subclass must
        // change those fields before initViews runs.
        recyclerView.setLayoutManager(new PageLayoutManager(columns, rows));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPageChangeListener(pageListener);
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.setHasFixedSize(true);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        manager.getDefaultDisplay().getSize(screenSize);
        // Example: a 1920 px screen with 60 px margins on each side and 4 columns gives 1800 / 4 =
        // 450 px per cell. The row height is (int)(450 × 0.605) = 272, and 2 rows make the list
        // 544 px tall.
        itemWidth = (screenSize.x - layoutParams.leftMargin - layoutParams.rightMargin) / columns;
        layoutParams.height = (int) (itemWidth * itemRatio) * rows;
    }

    protected final void setTitleText(CharSequence text)
    {
        if (titleView != null)
        {
            titleView.setText(text);
        }
    }

    /**
     * Marks a focused cell selected and scales it up by 5 percent; PagedItemViewHolder calls this
     * on every focus change.
     */
    public void applyFocusScale(View view, boolean hasFocus)
    {
        view.setSelected(hasFocus);
        if (hasFocus)
        {
            view.animate().scaleX(1.05f).scaleY(1.05f).start();
        } else
        {
            view.animate().scaleX(1f).scaleY(1f).start();
        }
    }

    protected int updateItemCount()
    {
        int countDiff = 0;
        int count = adapter.getItemCount();
        if (count != lastItemCount)
        {
            // postpone the update while the list is scrolling
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
            {
                // lastItemCount keeps its old value, so the next idle pass still sees the
                // difference.
                pendingUpdate = true;
            } else
            {
                // Growth is announced as an insert at the end of the old range: going from 8 to 16
                // items inserts 8 at position 8 and returns 8. Any shrink forces a full refresh
                // and returns 0.
                if (count > lastItemCount)
                {
                    countDiff = count - lastItemCount;
                    adapter.notifyItemRangeInserted(lastItemCount, count - lastItemCount);
                } else
                {
                    adapter.notifyDataSetChanged();
                }
                pendingUpdate = false;
                lastItemCount = count;
            }
        }
        // Returns 0 when nothing was inserted, including when the update was deferred.
        return countDiff;
    }
}
