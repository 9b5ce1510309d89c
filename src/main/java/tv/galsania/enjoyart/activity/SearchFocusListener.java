package tv.galsania.enjoyart.activity;

import android.view.View;

/**
 * When the result list itself takes focus, focus is handed to its first child; an empty list keeps
 * focus.
 */
final
class SearchFocusListener implements View.OnFocusChangeListener
{
    final SearchActivity activity;

    SearchFocusListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // pass the focus on to the first item of the list
        if (!(view == activity.resultList && hasFocus) || activity.resultList.getChildCount() <= 0) return;
        activity.resultList.getChildAt(0).requestFocus();
    }
}
