/*
 * Tracks one queued download in AppActivity.downloadTasks, linking it to its list position and the
 * byte counts AppAdapter turns into progress.
 */
package tv.galsania.enjoyart.activity;

final class DownloadState {
	final AppActivity activity;
	int position;
	String localUri;
	String title;
	long downloadedBytes;
	long totalBytes;
	int status;

	DownloadState(AppActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
}
