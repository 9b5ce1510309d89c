/*
 * Turns the seek bar's pending target into a media position and applies it. onProgressBarBound
 * converts the secondary progress to milliseconds using the media duration, restarts the hide
 * timer and places a time label above the target; onTick seeks to the stored position, restores
 * the pause icon and hides the label.
 */
package tv.galsania.enjoyart.player;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

final class SeekCallback implements SeekBarListener {
	private int seekPosition;
	final PlayerActivity activity;

	SeekCallback(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTick() {
		// Seeks to the position stored by the latest onProgressBarBound call.
		activity.controller.seekTo(this.seekPosition);
		// The pause icon shows only while paused.
		activity.progressIcon.setVisibility(activity.controller.isPaused() ? View.VISIBLE
				: View.GONE);
		activity.seekTimeView.setVisibility(View.INVISIBLE);
		Log.v(PlayerActivity.TAG, "stop seek");
	}

	@Override
	public final void onProgressBarBound(ProgressBar progressBar) {
		if (activity.controlsVisible)
			PlayerActivity.restartAutoHide(activity);

		if (activity.playbackState != null) {
			int duration = 0;
			PlaybackListener listener = activity.playbackState;
			Log.v(VideoPlayer.tag,
					"get duration: mediaplayer null ? "
							+ (listener.player.mediaPlayer == null));
			// Duration is read only when a player exists and is paused or playing; otherwise it
			// stays 0, and the computed position is 0.
			if (listener.player.mediaPlayer != null
					&& (listener.player.paused || listener.player.mediaPlayer.isPlaying())) {
				Log.v(VideoPlayer.tag, "get duration: "
						+ listener.player.mediaPlayer.getDuration());
				duration = listener.player.mediaPlayer.getDuration();
			}

			int secondaryProgress = progressBar.getSecondaryProgress();
			// Multiplies as a long to avoid int overflow: a target of 500 out of 1000 on a
			// 3,600,000 ms video gives 1,800,000 ms.
			this.seekPosition = (int) ((long) secondaryProgress * duration / activity.seekBar
					.getMax());
			activity.seekTimeView.setVisibility(View.VISIBLE);
			// Minutes are not wrapped at 60, so 1,800,000 ms shows 30:00 and 75 minutes shows
			// 75:00.
			String time = String.format("%02d:%02d",
					this.seekPosition / 60000, this.seekPosition / 1000 % 60);
			activity.seekTimeView.setText(time);
			// Centres the label over the target: the bar's left edge plus the target's share of
			// the bar width, minus half the label width.
			activity.seekTimeView.setTranslationX(activity.seekBar.getLeft()
					- activity.seekTimeView.getWidth() / 2
					+ activity.seekBar.getWidth() * secondaryProgress
					/ activity.seekBar.getMax());

			Log.v(PlayerActivity.TAG, "seeking to " + this.seekPosition
					+ "; current " + activity.seekBar.getProgress());
		}
	}
}
