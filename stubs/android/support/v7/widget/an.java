package android.support.v7.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the support library's RecyclerView.Adapter: item count a(), view type a(int),
 * holder creation and binding; its changes reach the lists showing it through field a and b(int).
 */
public abstract class an {

    public final Observers a = new Observers();

    public abstract int a();

    public int a(int position) {
        return 0;
    }

    public abstract bi a(ViewGroup parent, int viewType);

    public abstract void a(bi holder, int position);

    /** The item at the position changed. */
    public final void b(int position) {
        for (RecyclerView list : a.lists) {
            list.bind(position, false);
        }
    }

    /** The lists showing the adapter. */
    public static final class Observers {

        final List<RecyclerView> lists = new ArrayList<>();

        /** The data changed. */
        public void a() {
            for (RecyclerView list : lists) {
                list.dataChanged();
            }
        }

        /** count items were inserted at start. */
        public void a(int start, int count) {
            for (RecyclerView list : lists) {
                list.inserted(start, count);
            }
        }
    }
}
