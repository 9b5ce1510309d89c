package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the support library's RecyclerView; nothing served, a small list view of its own.
 * Every item of the adapter is a child, in position order (no recycling), placed by the layout
 * manager; scrolling moves the content at once with scrollTo, so a scroll reports SETTLING then
 * IDLE to the listener.
 */
public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<ViewHolder> holders = new ArrayList<>();
    private LayoutManager layout;
    private Adapter adapter;
    private OnScrollListener scrollListener;
    private int scrollState = SCROLL_STATE_IDLE;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A child's adapter position, which is its index among the children. */
    public static int getChildPosition(View child) {
        return ((ViewGroup) child.getParent()).indexOfChild(child);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        // A null layout manager throws here; the library accepts null.
        layout.list = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here; the library accepts null and empties the list.
        adapter.lists.add(this);
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Every item is laid out anyway, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Items change without animation here. */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    /** Scrolls finish at once here, so there is no scroll to stop. */
    public void stopScroll() {
    }

    /** Scrolls the least that shows the item at the position. */
    public void scrollToPosition(int position) {
        show(getChildAt(position));
    }

    /** Binds every item again, creating holders where the view type changed or items were added. */
    void dataChanged() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(count);
            removeViewAt(count);
        }
        for (int position = 0; position < count; position++) {
            bind(position, position >= holders.size());
        }
    }

    void inserted(int start, int count) {
        for (int position = start; position < start + count; position++) {
            bind(position, true);
        }
    }

    /** Binds the holder at the position, first creating and adding one when inserting or when its type changed. */
    void bind(int position, boolean insert) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = insert ? null : holders.get(position);
        if (holder != null && holder.type == type) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        if (holder != null) {
            holders.remove(position);
            removeViewAt(position);
        }
        holder = adapter.onCreateViewHolder(this, type);
        holder.type = type;
        adapter.onBindViewHolder(holder, position);
        holders.add(position, holder);
        addView(holder.itemView, position);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();
        int[] size = layout.fill(MeasureSpec.getSize(widthSpec) - paddingX, MeasureSpec.getSize(heightSpec) - paddingY, false);
        setMeasuredDimension(resolveSize(size[0] + paddingX, widthSpec), resolveSize(size[1] + paddingY, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();
        int[] size = layout.fill(r - l - paddingX, b - t - paddingY, true);
        // Fewer items may leave the content shorter than the scroll reached.
        scrollTo(Math.max(0, Math.min(getScrollX(), size[0] + paddingX - getWidth())),
                Math.max(0, Math.min(getScrollY(), size[1] + paddingY - getHeight())));
    }

    /** Items keep their margins, which the layout manager leaves around them. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    /** Asks the layout manager for the next view when the search within the list finds none. */
    @Override
    public View focusSearch(View focused, int direction) {
        View result = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (result == null) {
            result = layout.onFocusSearchFailed(focused, direction, null, null);
        }
        return result != null ? result : super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        requestChildRectangleOnScreen(child, new Rect(0, 0, child.getWidth(), child.getHeight()), true);
    }

    /** Scrolls so the focused child shows. */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // rect and immediate are ignored: the whole child is shown at once, where the library
        // scrolls to the rectangle, smoothly unless immediate is set.
        show(child);
        return true;
    }

    private void show(View child) {
        int dx = Math.max(0, child.getRight() - getScrollX() - getWidth() + getPaddingRight());
        dx = Math.min(dx, child.getLeft() - getScrollX() - getPaddingLeft());
        int dy = Math.max(0, child.getBottom() - getScrollY() - getHeight() + getPaddingBottom());
        dy = Math.min(dy, child.getTop() - getScrollY() - getPaddingTop());
        if (dx != 0 || dy != 0) {
            setScrollState(SCROLL_STATE_SETTLING);
            scrollBy(dx, dy);
            if (scrollListener != null) {
                // Called with no arguments here; the library passes the list and the distances
                // scrolled.
                scrollListener.onScrolled();
            }
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int state) {
        scrollState = state;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
    }

    /** Places the list's children; the base of LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {

        RecyclerView list;

        /**
         * Measures the children for a content box of the size given, and places them when place
         * is set; returns the content's width and height.
         */
        abstract int[] fill(int width, int height, boolean place);

        /** The next view to focus when the search within the list found none, or null. */
        public abstract View onFocusSearchFailed(View focused, int direction, Recycler recycler, State state);

        public View getChildAt(int index) {
            return list.getChildAt(index);
        }

        public int getChildCount() {
            return list.getChildCount();
        }

        public int getPosition(View child) {
            return getChildPosition(child);
        }
    }

    /**
     * Stands in for the support library's RecyclerView.Adapter: item count getItemCount(), view
     * type getItemViewType(int), holder creation and binding; its changes reach the lists showing
     * it through notifyItemChanged(int), notifyDataSetChanged() and notifyItemRangeInserted.
     */
    public abstract static class Adapter {

        /** The lists showing the adapter. */
        final List<RecyclerView> lists = new ArrayList<>();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** The item at the position changed. */
        public final void notifyItemChanged(int position) {
            for (RecyclerView list : lists) {
                // Rebinds at once here; the library rebinds on its next layout pass.
                list.bind(position, false);
            }
        }

        /** The data changed. */
        public final void notifyDataSetChanged() {
            for (RecyclerView list : lists) {
                list.dataChanged();
            }
        }

        /** count items were inserted at start. */
        public final void notifyItemRangeInserted(int start, int count) {
            for (RecyclerView list : lists) {
                list.inserted(start, count);
            }
        }
    }

    /**
     * Stands in for the support library's RecyclerView.ViewHolder: the item view itemView and its
     * adapter position getPosition().
     */
    public abstract static class ViewHolder {

        public final View itemView;
        /** The view type it was created for. */
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getPosition() {
            return RecyclerView.getChildPosition(itemView);
        }
    }

    /** Stands in for the support library's RecyclerView.OnScrollListener. */
    public abstract static class OnScrollListener {

        /** The scroll state changed. */
        public void onScrollStateChanged(int newState) {
        }

        /** The list scrolled. */
        public void onScrolled() {
        }
    }

    /** Stands in for the support library's RecyclerView.Recycler, handed to onFocusSearchFailed; nothing is recycled here. */
    public static final class Recycler {
    }

    /** Stands in for the support library's RecyclerView.State, handed to onFocusSearchFailed. */
    public static final class State {
    }
}
