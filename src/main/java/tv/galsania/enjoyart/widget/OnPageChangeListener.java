/*
 * Callback that receives the zero-based index of a page PageViewHolder has just scrolled to.
 */
package tv.galsania.enjoyart.widget;

/**
 * 分页监听
 */
public interface OnPageChangeListener {
    void onPageSelected(int index);
}
