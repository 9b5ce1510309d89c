/*
 * Checks that a TextClock registers a settings content observer when it is attached to a window
 * and unregisters it when it is removed.
 */
package tv.galsania.enjoyart.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextClockTest {
    /** A clock watches the settings only while it is shown, so a discarded one is not kept alive. */
    @Test
    public void aRemovedClockStopsWatchingTheSettings() {
        // setup() takes the activity through to resumed, so the added view is attached to a live
        // window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        TextClock clock = new TextClock(activity);
        content.addView(clock);
        // Exactly one observer on the system settings URI shows that attaching registered it once.
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
        content.removeView(clock);
        // Zero observers after removal shows that detaching unregisters it.
        assertEquals(0, shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
    }
}
