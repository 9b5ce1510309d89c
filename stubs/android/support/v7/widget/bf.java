package android.support.v7.widget;

/** Stands in for the support library's RecyclerView.State, handed to s.a(View, int, az, bf). */
public final class bf {
}
