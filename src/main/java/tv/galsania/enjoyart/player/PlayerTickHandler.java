/*
 * Handles the player's timer messages on the thread whose Looper the handler was created on.
 * Message 0, posted by PositionTask every 500 ms, reports duration and position to the
 * PlaybackListener while the player is playing and not paused. Message 1, posted by TrafficTask,
 * carries a speed value in msg.obj and also advances tickCount. No message is handled once
 * mediaPlayer is null, for example after it is released.
 */
package tv.galsania.enjoyart.player;

import android.os.Handler;
import android.os.Message;

final class PlayerTickHandler extends Handler {

    final VideoPlayer player;

    PlayerTickHandler(final VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (player.mediaPlayer != null) {
            if (msg.what == 0) {
                if (player.mediaPlayer.isPlaying()) {
                    if (!player.paused) {
                        final int currPos = player.mediaPlayer.getCurrentPosition();
                        final int duration = player.mediaPlayer.getDuration();
                        // Sources that report no positive duration never get progress callbacks.
                        if (duration > 0) {
                            if (player.callback != null) {
                                player.callback.onProgress(duration, currPos);
                            }
                        }
                    }
                }
            } else if (msg.what == 1) {
                if (player.callback != null) {
                    // msg.obj must be a Long; TrafficTask's long difference is boxed to Long when
                    // the message is obtained.
                    player.callback.onSpeedUpdate((Long) msg.obj);
                    // After 30 counted ticks the counter is reset.
                    if (player.tickCount >= 30) {
                        player.tickCount = 0;
                        if (player.mediaPlayer != null) {
                            if (player.mediaPlayer.isPlaying()) {
                                player.mediaPlayer.getDuration();
                                player.callback.getCurrentPosition();
                            }
                        }
                    } else if (!player.paused && !player.callback.buffering) {
                        if (player.mediaPlayer != null) {
                            if (player.mediaPlayer.isPlaying()) {
                                player.tickCount++;
                            }
                        }
                    }
                }
            }
        }
    }

}
