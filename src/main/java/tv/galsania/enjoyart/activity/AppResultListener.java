/*
 * Redraws AppActivity through refreshView after both success and error, so the screen updates
 * whatever the load outcome.
 */
package tv.galsania.enjoyart.activity;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class AppResultListener extends OnResultListener {
	final AppActivity activity;

	AppResultListener(AppActivity activity) {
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
