/*
 * Result callback for FilterActivity's data load that redraws the activity once a request ends.
 */
package tv.galsania.enjoyart.activity;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class FilterResultListener extends OnResultListener {
    final FilterActivity activity;

    FilterResultListener(FilterActivity filteractivity) {
        super();
        activity = filteractivity;
    }

    @Override
    public final void onError(StatusHolder statusholder) {
        // Errors trigger the same refresh as success, so the activity can show its error or empty
        // state.
        activity.refreshView();
    }

    @Override
    public final void onSuccess(StatusHolder statusholder) {
        activity.refreshView();
    }
}
