/*
 * Updates SearchResultActivity through updateView after both success and error, so the result
 * screen redraws either way.
 */
package tv.galsania.enjoyart.activity;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class SearchResultListener extends OnResultListener {
	final SearchResultActivity activity;

	SearchResultListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(StatusHolder obj) {
		activity.updateView();
	}

	@Override
	public final void onError(StatusHolder obj) {
		activity.updateView();
	}
}
