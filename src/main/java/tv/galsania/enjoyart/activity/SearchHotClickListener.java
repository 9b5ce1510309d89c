/*
 * Starts a search for the hot keyword that was clicked. The clicked TextView's own text is the
 * query; it is passed as the "key" extra to SearchResultActivity and logged as a SearchHot event.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

final class SearchHotClickListener implements View.OnClickListener
{
    final SearchHotViewHolder holder;

    SearchHotClickListener(SearchHotViewHolder viewHolder)
    {
        holder = viewHolder;
    }

    @Override
    public void onClick(View view)
    {
        String key = ((TextView) view).getText().toString();
        Intent intent = new Intent(holder.activity, SearchResultActivity.class);
        intent.putExtra("key", key);
        holder.activity.startActivity(intent);
        MobclickAgent.onEvent(holder.activity, "SearchHot", key);
    }
}
