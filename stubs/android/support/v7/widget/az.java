package android.support.v7.widget;

/** Stands in for the support library's RecyclerView.Recycler, handed to s.a(View, int, az, bf); nothing is recycled here. */
public final class az {
}
