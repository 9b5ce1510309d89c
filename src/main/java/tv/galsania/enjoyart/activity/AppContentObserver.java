/*
 * Passes every observed content change to AppActivity.updateDownloadProgress so the download rows
 * refresh; the handler given to the constructor decides which thread onChange runs on.
 */
package tv.galsania.enjoyart.activity;

import android.database.ContentObserver;
import android.os.Handler;

final class AppContentObserver extends ContentObserver {
	final AppActivity activity;

	public AppContentObserver(AppActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public final void onChange(boolean selfChange) {
		AppActivity.updateDownloadProgress(activity);
	}
}
