/*
 * Robolectric tests of the home screen, reached the way a launch reaches it. home() builds
 * StartActivity, runs its splash delay on the looper clock and waits for it to finish and for the
 * skin download. It then builds the MainActivity the splash started. One test checks the type
 * tabs, the card grid, the screens the buttons open and the exit confirmation. The other checks
 * the art tab's countdown and its install of the bundled apk when the art app is missing.
 */
package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.AppConfig;
import tv.galsania.enjoyart.dialog.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The home screen as the splash opens it: here the delay runs out before the data arrives. */
    private static MainActivity home() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Moves the main looper's clock 2 s on, which runs the splash's delayed hand-over.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Host.await(start::isFinishing);
        // The splash's skin download finishes here, so that it cannot land in a later test.
        Host.await(AppConfig.getInstance()::isCurrentSkinReady);
        // follow() fails unless the activity the splash started is MainActivity.
        return Host.follow(start, MainActivity.class);
    }

    private static List<String> titles(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static String started(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next screen started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsCatalogueAndOpensScreens() {
        MainActivity main = home();
        ViewGroup tabs = main.findViewById(R.id.typelist);
        // The first tab is the app's own art entry from resources, followed by the five types.
        assertEquals(Arrays.asList(main.getString(R.string.main_art), "Ink Painting", "Oil Painting", "Sketch",
                "Calligraphy", "Watercolour"), titles(tabs));
        // The banner card is titled after the pager's page, which turns by itself every 5 s.
        ViewGroup cards = main.findViewById(R.id.videogrid);
        // The page is read first so that the check holds whenever the turn happened; % 3 maps any
        // index onto the three banners, e.g. 4 to the second.
        int page = ((ViewPager) cards.getChildAt(0).findViewById(R.id.view_pager)).getCurrentItem();
        String[] banners = {"Ink Lesson 01 Mountains", "Oil Still Life With Apples", "Watercolour Skies"};
        assertEquals(Arrays.asList(banners[page % 3], "Ink Lesson 02 Bamboo", "Ink Lesson 03 Plum Blossom",
                "Oil Sunset Harbour", "Pencil Sketch Cubes", "Brush Calligraphy Strokes", "Running Script"),
                titles(cards));

        tabs.getChildAt(3).performClick();
        Intent grid = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), grid.getComponent().getClassName());
        // The fourth tab (index 3) is Sketch, so the grid is asked for type 3 and given the tab's
        // title.
        assertEquals("3", grid.getStringExtra("type"));
        assertEquals("Sketch", grid.getStringExtra("title"));

        main.findViewById(R.id.history).performClick();
        assertEquals(HistoryActivity.class.getName(), started(main));
        main.findViewById(R.id.favourite).performClick();
        assertEquals(FavouriteActivity.class.getName(), started(main));
        main.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), started(main));
        main.findViewById(R.id.app).performClick();
        assertEquals(AppActivity.class.getName(), started(main));

        // Neither cancel nor back on the exit confirmation quits; sure does
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Lets the main looper run what the click queued before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Back on the dialog itself must dismiss it as cancel does.
        ShadowDialog.getLatestDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    /** Without the art app, the art tab counts down from 5, then copies the bundled apk and asks to install it. */
    @Test
    public void artTabOffersBundledApk() throws Exception {
        MainActivity main = home();
        ((ViewGroup) main.findViewById(R.id.typelist)).getChildAt(0).performClick();
        // The cast fails unless the art tab's dialog is an UpdateDialog.
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        // Runs the looper once without moving the clock, so the counter shows its first value, 5.
        ShadowLooper.idleMainLooper();
        for (int second = 5; second > 0; second--) {
            assertEquals(String.valueOf(second), ((TextView) dialog.findViewById(R.id.counter)).getText().toString());
            // peek leaves the queue untouched; no install may start while the counter is above 0.
            assertNull(shadowOf(main).peekNextStartedActivity());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // After five 1 s steps the dialog is gone, and the install intent is the next started
        // activity.
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's file must match the bundled asset byte for byte, so the copy must be
        // whole.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/ArtTV_enjoy.apk")),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
