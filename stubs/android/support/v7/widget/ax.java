package android.support.v7.widget;

/** Stands in for the support library's RecyclerView scroll listener. */
public abstract class ax {

    /** The scroll state changed. */
    public void a(int newState) {
    }

    /** The list scrolled. */
    public void a() {
    }
}
