/*
 * Runs when the start delay ends and marks it finished. It opens home only if isNew() is already
 * true for both home and types data; otherwise StartResultListener opens it later.
 */
package tv.galsania.enjoyart.activity;

final class StartDelayedRunnable implements Runnable {
	final StartActivity activity;

	StartDelayedRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.onDelayFinished();
		if (!activity.homeStruct.isNew())
			return;
		if (!activity.typesStruct.isNew())
			return;
		activity.startHome();
	}
}
