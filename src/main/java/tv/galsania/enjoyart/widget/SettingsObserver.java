/*
 * Content observer for TextClock whose Handler binds to the creating thread's Looper. Any change
 * resets the clock's format, which the next tick then uses.
 */
package tv.galsania.enjoyart.widget;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {

    final TextClock clock;

    public SettingsObserver(TextClock clock) {
        super(new Handler());
        this.clock = clock;
    }

    @Override
    public final void onChange(boolean selfChange) {
        clock.format = "kk:mm";
    }
}
