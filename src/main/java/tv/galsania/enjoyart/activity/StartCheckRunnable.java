/*
 * Opens the home screen through StartActivity.startHome when run.
 */
package tv.galsania.enjoyart.activity;

final class StartCheckRunnable implements Runnable {
	final StartActivity activity;

	StartCheckRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startHome();
	}
}
