/*
 * Both outcomes of the request end in activity.refreshState(), so the screen redraws whether the
 * data loaded or failed; the StatusHolder is not inspected.
 */
package tv.galsania.enjoyart.activity;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final
class SearchCallbackListener extends OnResultListener
{
    final SearchActivity activity;

    SearchCallbackListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StatusHolder holder)
    {
        activity.refreshState();
    }

    @Override
    public void onError(StatusHolder holder)
    {
        activity.refreshState();
    }
}
