package tv.galsania.enjoyart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tv.galsania.enjoyart.activity.MainActivity;
import tv.galsania.enjoyart.activity.StartActivity;

/**
 * The start command: runs the app as a device would, with Robolectric as the host. It starts the
 * API stand-in server on a free port, points the app at it, launches StartActivity, lets the
 * splash hand over to the home screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Loading Host starts the server and points the app at it.
        new Host();
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 1 on any failure so a calling script can tell the run failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The answers arrive on the HTTP client's thread and are handed to the main looper; the
        // splash delay runs on the looper's clock.
        Intent home = null;
        // Polls every 50 ms for up to 30 s. Each pass also runs delayed tasks, so the splash timer
        // fires without waiting in real time.
        for (long end = System.currentTimeMillis() + 30000; home == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            home = shadowOf(start).getNextStartedActivity();
        }
        if (home == null) {
            throw new AssertionError("the splash did not open the home screen");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Lets posted layout and adapter work finish before the lists are read.
        ShadowLooper.idleMainLooper();
        print("Type tabs", main.findViewById(R.id.typelist));
        print("Cards", main.findViewById(R.id.videogrid));
    }

    /** One line for each child of the list: the texts its TextViews show. */
    private static void print(String title, View list) {
        System.out.println(title + ":");
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            StringBuilder line = new StringBuilder();
            texts(((ViewGroup) list).getChildAt(i), line);
            System.out.println("  " + line);
        }
    }

    private static void texts(View view, StringBuilder line) {
        // Empty TextViews are skipped, so the separator only ever joins texts that are shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(line.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        // Depth-first, so a row's texts come out in the order of its layout.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), line);
        }
    }
}
