package android.support.v4.view;

/** Stands in for the pager adapter type MainActivity holds: support-v4's PagerAdapter, which does the work. */
public abstract class aa extends PagerAdapter {
}
