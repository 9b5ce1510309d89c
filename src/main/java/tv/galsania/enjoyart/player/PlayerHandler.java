/*
 * Runs the controls' auto-hide: message 0, queued by scheduleAutoHide, animates the panels away,
 * and every other message is ignored.
 */
package tv.galsania.enjoyart.player;

import android.os.Handler;
import android.os.Message;

final class PlayerHandler extends Handler {
	final PlayerActivity activity;

	PlayerHandler(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.activity.hideControls();
			return;
		default:
			return;
		}
	}

}
