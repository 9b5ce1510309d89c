package android.support.v7.widget;

/** Stands in for the support library's span-size lookup of the grid layout manager s. */
public abstract class v {

    /** Spans the item at the position takes. */
    public abstract int a(int position);
}
