/*
 * Runs one TextClock tick while the clock is attached. It sets the shared calendar to now, shows
 * it in clock.format, and posts clock.tickRunnable on clock.handler for the next whole second of
 * uptime.
 */
package tv.galsania.enjoyart.widget;

import android.os.SystemClock;
import android.text.format.DateFormat;

final class ClockTicker implements Runnable {

    final TextClock clock;

    ClockTicker(TextClock clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        if (!clock.detached) {
            clock.calendar.setTimeInMillis(System.currentTimeMillis());
            clock.setText(DateFormat.format(clock.format, clock.calendar));
            clock.invalidate();
            long now = SystemClock.uptimeMillis();
            // Rounds up to the next multiple of 1000 ms: now 12345 gives 12345 + 655 = 13000, and
            // now 12000 gives 13000, a full second later.
            long next = now + (1000 - now % 1000);
            clock.handler.postAtTime(clock.tickRunnable, next);
        }
    }
}
