/*
 * Row holder for the filter grid that adds a reference to the row's new-item mark on top of the
 * paged-item views.
 */
package tv.galsania.enjoyart.activity;

import android.view.View;
import android.widget.ImageView;

import tv.galsania.enjoyart.R;

final class FilterItemViewHolder extends PagedItemViewHolder {
    final FilterActivity activity;
    /**
     * Looked up by the new_mark id; FilterAdapter toggles its visibility per item.
     */
    ImageView newMark;

    public FilterItemViewHolder(FilterActivity filteractivity, View view) {
        super(filteractivity, view);
        activity = filteractivity;
        newMark = (ImageView) view.findViewById(R.id.new_mark);
    }
}
