package android.support.v7.widget;

/** Stands in for the support library's DefaultItemAnimator; RecyclerView here animates nothing. */
public class DefaultItemAnimator {
}
