package tv.galsania.enjoyart.struct.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A struct fetched page by page: each response appends its page's list to mList and moves
 * currentPage() on, so the next request() asks for the page after it.
 */
public abstract class PagedStruct<T> extends StructBase {

    public List<T> mList = new ArrayList<T>();
    private int mCurrentPage = 0;
    private int mTotalCount = 0;

    protected abstract List<?> getList(Object oData);

    protected abstract int getTotalCount(Object oData);

    protected abstract int getTotalPage(Object oData);

    /**
     * The number of pages loaded so far, 0 before the first response.
     */
    protected int currentPage() {
        return mCurrentPage;
    }

    /**
     * Throws IndexOutOfBoundsException for positions not loaded yet, so callers stay below
     * getCurrentTotalCount().
     */
    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * The number of items loaded so far.
     */
    public int getCurrentTotalCount() {
        return mList.size();
    }

    /**
     * The total the server reports for every page together.
     */
    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * True while nothing has loaded yet.
     */
    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResponseSuccess(Object oData) {
        List<?> list = getList(oData);
        if (list != null) {
            // Unchecked cast: getList must return items of type T, or the wrong element only fails
            // later where getItem's result is used.
            mList.addAll((List<T>) list);
        }
        // Each response overwrites the total, so the latest answer wins.
        mTotalCount = getTotalCount(oData);
        // A response without a list still counts as a page, so the next request moves past it.
        mCurrentPage++;
    }
}
