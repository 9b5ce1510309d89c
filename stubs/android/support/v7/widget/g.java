package android.support.v7.widget;

/** Stands in for the support library's default item animator; RecyclerView here animates nothing. */
public class g {
}
