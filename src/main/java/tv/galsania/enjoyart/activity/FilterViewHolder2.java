package tv.galsania.enjoyart.activity;

import android.view.View;
import android.widget.ImageView;

final class FilterViewHolder2 extends PagedItemViewHolder {
    final FilterActivity activity;
    ImageView newMark;

    public FilterViewHolder2(FilterActivity filteractivity, View view) {
        super(filteractivity, view);
        activity = filteractivity;
        newMark = (ImageView) view.findViewById(2131361830);
    }
}
