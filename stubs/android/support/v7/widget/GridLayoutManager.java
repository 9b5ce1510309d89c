package android.support.v7.widget;

/**
 * Stands in for the support library's GridLayoutManager: lines of spanCount spans, each item
 * taking the spans its SpanSizeLookup gives (one without a lookup). Its grids page sideways, so it
 * lays out horizontally: spans run top to bottom within a column, columns left to right.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;
    private SpanSizeLookup lookup;

    public GridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
        // Horizontal from the start; the library's grids default to vertical.
        mOrientation = 0;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    int spans() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.getSpanSize(position);
    }

    /** Stands in for the support library's GridLayoutManager.SpanSizeLookup. */
    public abstract static class SpanSizeLookup {

        /** Spans the item at the position takes. */
        public abstract int getSpanSize(int position);
    }
}
