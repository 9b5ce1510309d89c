package tv.galsania.enjoyart.player;

import android.os.Handler;
import android.os.Message;

/**
 * 用于seek bar的显示
 *
 */
final class SeekBarHandler extends Handler {

    final PlayerSeekBar seekBar;

    SeekBarHandler(final PlayerSeekBar seekBar) {
        super();
        this.seekBar = seekBar;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Only message 0 is handled; any other what value is ignored.
        if (msg.what == 0) {
            // Ends the seek and clears its preview before notifying the listener.
            PlayerSeekBar.finishSeeking(seekBar);
            seekBar.clearSeekProgress();
            if (seekBar.seekListener != null) {
                seekBar.seekListener.onTick();
            }
        }
    }

}
