/*
 * Progress bar driven by the remote's left and right keys, where secondary progress holds a
 * pending seek target and progress keeps showing playback. The first press starts from the current
 * progress, and later presses step from the target by keyIncrement. Each step calls the listener's
 * onProgressBarBound, and key release queues message 0 on hideHandler after 500 ms. The seeking
 * flag stays set until finishSeeking clears it.
 */
package tv.galsania.enjoyart.player;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ProgressBar;

public class PlayerSeekBar extends ProgressBar {
    /**
     * Step size in progress units: with progress at 60000, a first left press sets the target to
     * 45000.
     */
    private int keyIncrement;
    boolean seeking;
    SeekBarListener seekListener;

    Handler hideHandler;

    public PlayerSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.keyIncrement = 15000;
        this.hideHandler = new SeekBarHandler(this);
    }

    public PlayerSeekBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.keyIncrement = 15000;
        this.hideHandler = new SeekBarHandler(this);
    }

    // 结束拖动状态
    static void finishSeeking(PlayerSeekBar bar) {
        bar.seeking = false;
    }

    public final void clearSeekProgress() {
        // While seeking, the target is kept so that playback updates do not wipe it.
        if(!this.seeking) {
            this.setSecondaryProgress(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued release message so it cannot fire after the view leaves the window.
        this.hideHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(this.isEnabled()) {
            boolean handled = true;
            int secondaryProgress = this.getSecondaryProgress();
            switch(keyCode) {
                case 21: {
                    // Left is accepted while the target is at least 0; ProgressBar clamps values
                    // below 0, so progress 10000 minus 15000 is stored as 0.
                    if(secondaryProgress >= 0) {
                        int currentSecondary = this.getSecondaryProgress();
                        // Not yet seeking means the step starts from playback progress; otherwise
                        // it starts from the existing target.
                        int base = !this.seeking ? this.getProgress() : currentSecondary;
                        this.setSecondaryProgress(base - this.keyIncrement);
                        if(!this.seeking) {
                            if(this.seekListener != null) {
                                SeekBarListener listener = this.seekListener;
                            }

                            // handled is true at this point, so this starts seeking.
                            this.seeking = handled;
                        }

                        if(this.seekListener != null) {
                            this.seekListener.onProgressBarBound(this);
                        }

                        return handled;
                    }

                    break;
                }
                case 22: {
                    // Right is accepted while the target is below max; ProgressBar clamps any
                    // overshoot to max.
                    if(secondaryProgress < this.getMax()) {
                        int currentSecondary = this.getSecondaryProgress();
                        int base = !this.seeking ? this.getProgress() : currentSecondary;
                        this.setSecondaryProgress(base + this.keyIncrement);
                        if(!this.seeking) {
                            if(this.seekListener != null) {
                                SeekBarListener listener = this.seekListener;
                            }

                            this.seeking = handled;
                        }

                        if(this.seekListener != null) {
                            this.seekListener.onProgressBarBound(this);
                        }

                        return handled;
                    }

                    break;
                }
            }
        }

        // Other keys, a disabled bar, and left or right at either end fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only releases that end a seek count, and re-posting means presses less than 500 ms apart
        // keep pushing the message back.
        if((keyCode == 21 || keyCode == 22) && this.seeking) {
            this.hideHandler.removeMessages(0);
            this.hideHandler.sendEmptyMessageDelayed(0, 500);
        }

        return super.onKeyUp(keyCode, event);
    }

    public void setKeyProgressIncrement(int value) {
        // Negative values are taken as their absolute value, so -5000 becomes 5000.
        int increment = value >= 0 ? value : -value;
        this.keyIncrement = increment;
    }

    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.seekListener = listener;
    }
}
