/*
 * Fills the history or favourites store through its DAO with three entries, opens the matching
 * screen and checks that it lists them newest first by lastTime. The shared check then presses the
 * clear button twice. The first time the confirmation dialog is cancelled, and both the screen and
 * the provider table keep all three rows. The second time it is confirmed, and both end up empty.
 * The table is counted through the content resolver, apart from the screen, so a screen that only
 * dropped its cards would still fail the count.
 */
package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.favourite.FavouriteDao;
import tv.galsania.enjoyart.data.history.HistoryDao;
import tv.galsania.enjoyart.data.history.HistoryInfo;

/** The history and favourites screens as the home screen's buttons open them, over what the player and the detail stored. */
@RunWith(RobolectricTestRunner.class)
public class StoredListsTest {
    /** Three entries stored out of time order: 101 first, then the newest, 146, then 160. */
    private static HistoryInfo[] entries() {
        // Stored times are 1000, 3000 and 2000 in saving order, so a list in saving or _id order
        // would not match the expected newest-first order.
        return new HistoryInfo[]{
                new HistoryInfo("101", "Ink Lesson 01 Mountains", null, null, null, 1000),
                new HistoryInfo("146", "Oil Still Life With Apples", null, null, null, 3000),
                new HistoryInfo("160", "Pencil Sketch Cubes", null, null, null, 2000)};
    }

    @Test
    public void historyNewestFirstClearedOnConfirm() {
        // The DAO singleton from the application context writes to the table the history screen
        // reads.
        for (HistoryInfo entry : entries()) {
            HistoryDao.getInstance(RuntimeEnvironment.getApplication()).save(entry);
        }
        check(Robolectric.buildActivity(HistoryActivity.class).setup().get(), HistoryInfo.HISTORY_URI, R.string.clear_history_hint);
    }

    @Test
    public void favouritesNewestFirstClearedOnConfirm() {
        for (HistoryInfo entry : entries()) {
            FavouriteDao.getInstance(RuntimeEnvironment.getApplication()).save(entry);
        }
        check(Robolectric.buildActivity(FavouriteActivity.class).setup().get(), HistoryInfo.FAVOURITE_URI, R.string.clear_favorite_hint);
    }

    /**
     * screen is the activity under check, table the provider URI its rows live in, and question
     * the string resource the confirmation dialog must show as its title.
     */
    private static void check(Activity screen, Uri table, int question) {
        ViewGroup list = screen.findViewById(R.id.list);
        // The cards load asynchronously, so the wait runs until a titled card shows.
        Host.await(() -> !titles(list).isEmpty());
        // lastTime 3000, 2000 and 1000 give 146, then 160, then 101.
        List<String> newestFirst = List.of("Oil Still Life With Apples", "Pencil Sketch Cubes", "Ink Lesson 01 Mountains");
        assertEquals(newestFirst, titles(list));

        // Cancel keeps everything; sure clears the store and the screen
        screen.findViewById(R.id.clear).performClick();
        // The dialog the clear button just showed is the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(question), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        // Idling the main looper runs any work the cancel click posted before the checks read the
        // list and the table.
        ShadowLooper.idleMainLooper();
        assertEquals(newestFirst, titles(list));
        assertEquals(3, count(table));

        screen.findViewById(R.id.clear).performClick();
        // This second clear click opens a new dialog, and its sure button is pressed this time.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), titles(list));
        assertEquals(0, count(table));
    }

    /** The titles the list's cards show, in order; padding cards have none. */
    private static List<String> titles(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Padding cards have no R.id.title view, so findViewById returns null and they are
            // skipped.
            View title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    private static int count(Uri table) {
        // try-with-resources closes the cursor once the row count is read.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(table, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
