/*
 * Lists the hot search keywords from activity.hotKeywords.mBeans, one TextView row per entry
 * showing its value. The list is empty while mBeans is null, and clicking a row searches for the
 * text it shows.
 */
package tv.galsania.enjoyart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.galsania.enjoyart.R;

final
class SearchHotRecyclerAdapter extends RecyclerView.Adapter
{
    final SearchActivity activity;

    SearchHotRecyclerAdapter(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getItemCount()
    {
        // A null mBeans gives 0 rows, so onBindViewHolder never indexes a null array.
        return activity.hotKeywords.mBeans == null ? 0 : activity.hotKeywords.mBeans.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_menu, parent, false);
        return new SearchHotViewHolder(activity, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SearchHotViewHolder viewHolder = (SearchHotViewHolder) holder;
        viewHolder.titleView.setText(activity.hotKeywords.mBeans[position].value);
    }
}
