/*
 * Redraws DetailActivity through refreshView after both success and error of the detail load, so
 * the screen updates either way.
 */
package tv.galsania.enjoyart.activity;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class DetailResultListener extends OnResultListener {
	final DetailActivity activity;

	DetailResultListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(StatusHolder obj) {
		activity.refreshView();
	}

	@Override
	public final void onError(StatusHolder obj) {
		activity.refreshView();
	}
}
