package tv.galsania.enjoyart.player;

import java.util.TimerTask;

/**
 * Timer任务，用于定时发送msg（0），以处理进度条的更新
 *
 */
final class PositionTask extends TimerTask {

    final VideoPlayer player;

    PositionTask(final VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public final void run() {
        // Runs on the timer thread, so it only posts; the work happens in PlayerTickHandler.
        player.handler.sendEmptyMessage(0);
    }
}
