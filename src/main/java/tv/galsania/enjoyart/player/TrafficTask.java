/*
 * Runs on the Timer thread every second. It samples the app's received kilobytes and posts the
 * change since the previous sample to the handler as message 1. Since getTrafficBytes already
 * returns KB, a 1-second delta reads as KB/s.
 */
package tv.galsania.enjoyart.player;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

/**
 * Timer任务，用于定时发送msg（1），以监测当前缓冲速度
 */
final class TrafficTask extends TimerTask {

    final VideoPlayer player;

    TrafficTask(final VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public final void run() {
        // 网速显示
        final long bytes = player.getTrafficBytes();
        Log.v(VideoPlayer.tag, "buffering :" + bytes + "bytes");
        // A lastBytes of 0 means no usable previous sample, so the first run only primes the
        // baseline. For example, samples of 5000 then 5300 post 300.
        if (player.lastBytes != 0) {
            final Message msg = Message.obtain(player.handler, 1, (bytes - player.lastBytes) * 1000
                    / 1000);
            player.handler.sendMessage(msg);
        }
        player.lastBytes = bytes;
    }

}
