/*
 * Wraps a row whose root view is the TextView itself, so item_menu's root must be a TextView for
 * the cast to hold. Each holder gets its own SearchHotClickListener, which reads the keyword from
 * the view's text at click time.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

final
class SearchHotViewHolder extends RecyclerView.ViewHolder
{
    final SearchActivity activity;
    TextView titleView;

    public SearchHotViewHolder(SearchActivity activity, View view)
    {
        super(view);
        this.activity = activity;
        titleView = (TextView) view;
        titleView.setOnClickListener(new SearchHotClickListener(this));
    }
}
