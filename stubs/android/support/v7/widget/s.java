package android.support.v7.widget;

/**
 * Stands in for the support library's grid layout manager: lines of spanCount spans, each item
 * taking the spans its v lookup gives (one without a lookup). Its grids page sideways, so it lays
 * out horizontally: spans run top to bottom within a column, columns left to right.
 */
public class s extends LinearLayoutManager {

    private final int spanCount;
    private v lookup;

    public s(int spanCount) {
        this.spanCount = spanCount;
        i = 0;
    }

    public void a(v lookup) {
        this.lookup = lookup;
    }

    @Override
    int spans() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.a(position);
    }
}
