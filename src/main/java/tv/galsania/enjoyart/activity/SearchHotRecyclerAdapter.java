package tv.galsania.enjoyart.activity;

import android.support.v7.widget.an;
import android.support.v7.widget.bi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.galsania.enjoyart.R;

/**
 * Hot keyword list, empty while mBeans is null.
 */
final
class SearchHotRecyclerAdapter extends an
{
    final SearchActivity activity;

    SearchHotRecyclerAdapter(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int a()
    {
        return activity.hotKeywords.mBeans == null ? 0 : activity.hotKeywords.mBeans.length;
    }

    @Override
    public bi a(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_menu, parent, false);
        return new SearchHotViewHolder(activity, itemView);
    }

    @Override
    public void a(bi holder, int position)
    {
        SearchHotViewHolder viewHolder = (SearchHotViewHolder) holder;
        viewHolder.titleView.setText(activity.hotKeywords.mBeans[position].value);
    }
}
