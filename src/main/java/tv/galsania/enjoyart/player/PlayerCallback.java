/*
 * Handles the URL resolver's result: on success it plays the URL, otherwise it skips to the next
 * part, and it finishes the activity when none is left. A null result would throw when unboxed.
 */
package tv.galsania.enjoyart.player;

final class PlayerCallback implements UrlCallback {
	final PlayerActivity activity;

	PlayerCallback(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Boolean result, String url) {
		if ((result) && (url != null)) {
			this.activity.playUrl(url);
		}else if (activity.controller.hasNext()) {
			activity.controller.playNext();
		}else {
			activity.finish();
		}
	}
}
