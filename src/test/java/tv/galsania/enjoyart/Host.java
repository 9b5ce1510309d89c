package tv.galsania.enjoyart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.function.BooleanSupplier;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * The host's part for the tests: one API stand-in server on 127.0.0.1 for the whole JVM, the
 * settings pointing the app at it, and the device's run of the main looper while answers arrive.
 * Surefire starts it as a listener, before any test class loads an app class.
 */
public final class Host extends RunListener {
    static {
        // ApiUrls reads the settings once, so they are set before any app class loads.
        if (System.getProperty("enjoyart.api") == null) {
            try {
                // Port 0 lets the system pick a free port, so runs in parallel do not collide.
                int port = ApiServer.start(0);
                System.setProperty("enjoyart.api", "http://127.0.0.1:" + port + "/");
                System.setProperty("enjoyart.videosite", "http://127.0.0.1:" + port);
            } catch (java.io.IOException e) {
                // Failing class initialization makes every test that touches Host error out
                // instead of running without the settings.
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    @Override
    public void testRunStarted(Description description) {
    }

    /** Runs the main looper (without its delayed tasks) until the condition holds, 60 s at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // Runs only the tasks that are due now. Delayed ones keep waiting on the looper's
            // clock.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Gives the HTTP client's thread time to post its answer to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the given one started last, created and shown as the device would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // next is null when nothing was started, and the message then reports null.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        // setup() takes the activity through create, start and resume, as a launch would.
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
