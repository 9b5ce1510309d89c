/*
 * Opens home once both the home and types loads have succeeded and the start delay is done,
 * whichever happens last. Any error shows a network toast and closes the start screen.
 */
package tv.galsania.enjoyart.activity;

import android.widget.Toast;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class StartResultListener extends OnResultListener {
	final StartActivity activity;

	StartResultListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(StatusHolder obj) {
		// obj is compared by identity to tell which load finished; each branch then checks the
		// other load and the delay flag.
		if (obj == activity.homeStruct) {
			if (activity.typesStruct.isNew() && activity.delayDone) {
				activity.startHome();
			}
		} else if (obj == activity.typesStruct) {
			if (activity.homeStruct.isNew() && activity.delayDone) {
				activity.startHome();
			}
		}
	}

	@Override
	public final void onError(StatusHolder obj) {
		Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT)
				.show();
		activity.finish();
	}
}
