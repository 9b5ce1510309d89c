/*
 * Text view showing the current time. On attach it registers a SettingsObserver and starts a
 * ClockTicker that redraws once per second; on detach it unregisters and sets detached so the
 * ticker stops reposting. The fields are package-private so those two helpers can read and change
 * them.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class TextClock extends TextView {

    Calendar calendar;

    String format;

    private SettingsObserver observer;

    boolean detached = false;

    Handler handler;

    Runnable tickRunnable;

    public TextClock(Context context) {
        super(context);
        initialize();
    }

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // Every tick reuses this calendar instead of allocating a new one.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        observer = new SettingsObserver(this);
        format = "kk:mm";
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // Registered while attached. Any settings change just resets the format.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        handler = new Handler();
        tickRunnable = new ClockTicker(this);
        // Running the tick at once shows the time immediately and schedules the next whole second.
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getContentResolver().unregisterContentObserver(observer);
        // The ticker checks this flag before reposting, so a tick that is already posted runs once
        // more and then ends the chain.
        detached = true;
    }

}
