/*
 * Pauses playback when the screen turns off. VideoPlayer registers this receiver for
 * ACTION_SCREEN_OFF in surfaceCreated and unregisters it in surfaceDestroyed. pausePlayback has no
 * effect unless the player is currently playing.
 */
package tv.galsania.enjoyart.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 处理锁屏事件，用于视频自动暂停
 */
final class ScreenOffReceiver extends BroadcastReceiver {

    final VideoPlayer player;

    ScreenOffReceiver(final VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        player.pausePlayback();
    }

}
