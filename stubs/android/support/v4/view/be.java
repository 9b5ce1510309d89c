package android.support.v4.view;

/**
 * Stands in for the page-change listener HomeViewHolder implements (support-v4's
 * ViewPager.OnPageChangeListener); CirclePageIndicator hands the pager's page changes on to it.
 */
public interface be {

    /** The page at the position was selected. */
    void a(int position);

    /** The scroll state changed. */
    void b(int state);

    /** The pages scrolled. */
    void a(int position, float positionOffset, int positionOffsetPixels);
}
