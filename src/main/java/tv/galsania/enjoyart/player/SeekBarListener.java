/*
 * Callbacks from PlayerSeekBar; SeekBarHandler calls onTick after ending a seek.
 */
package tv.galsania.enjoyart.player;

import android.widget.ProgressBar;

/**
 * PlayerSeekBar的回调
 */
public interface SeekBarListener {

    void onTick();

    /**
     * 绑定一个进度条
     */
    void onProgressBarBound(ProgressBar progressBar);

}
