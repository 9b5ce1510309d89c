/*
 * Works the content provider only through ContentResolver. It inserts into the history and
 * favourite URIs and checks the row URIs returned. It then updates, deletes and counts each table
 * to show that an operation on one URI leaves the other table alone. A URI naming the
 * download_info table is then refused on every operation without changing any count.
 */
package tv.galsania.enjoyart.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.galsania.enjoyart.data.history.HistoryInfo;

@RunWith(RobolectricTestRunner.class)
public class MyProviderTest {
    @Test
    public void eachUriReachesItsOwnTableAndAnUnknownOneNone() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("parentId", "101");
        values.put("lastTime", 1000);
        // Each table numbers its rows on its own, so the first history row and the first favourite
        // row both get id 1, and the returned URI ends in that id.
        assertEquals(ContentUris.withAppendedId(HistoryInfo.HISTORY_URI, 1), resolver.insert(HistoryInfo.HISTORY_URI, values));
        assertEquals(ContentUris.withAppendedId(HistoryInfo.FAVOURITE_URI, 1), resolver.insert(HistoryInfo.FAVOURITE_URI, values));
        assertEquals(ContentUris.withAppendedId(HistoryInfo.FAVOURITE_URI, 2), resolver.insert(HistoryInfo.FAVOURITE_URI, values));
        assertEquals("[1, 2]", counts(resolver));

        values.put("lastTime", 2000);
        // The update returns one changed row, the history row for 101, while the favourite rows
        // must still hold 1000.
        assertEquals(1, resolver.update(HistoryInfo.HISTORY_URI, values, "parentId=?", new String[]{"101"}));
        // The projection is passed through as a column expression, so the cursor holds a single
        // value, the largest lastTime.
        try (Cursor row = resolver.query(HistoryInfo.FAVOURITE_URI, new String[]{"max(lastTime)"}, null, null, null)) {
            row.moveToFirst();
            assertEquals(1000, row.getInt(0));
        }
        // A null selection deletes every favourite row, two here, and history keeps its one.
        assertEquals(2, resolver.delete(HistoryInfo.FAVOURITE_URI, null, null));
        assertEquals("[1, 0]", counts(resolver));

        // download_info has a table but no URI: like any unknown URI it takes nothing and answers nothing
        Uri unknown = Uri.parse("content://tv.galsania.enjoyart/download_info");
        // For an unknown URI, insert returns null while query, update and delete throw.
        assertNull(resolver.insert(unknown, values));
        assertThrows(RuntimeException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(RuntimeException.class, () -> resolver.update(unknown, values, null, null));
        assertThrows(RuntimeException.class, () -> resolver.delete(unknown, null, null));
        assertEquals("[1, 0]", counts(resolver));
    }

    /** How many rows history_info and favourite_info hold. */
    private static String counts(ContentResolver resolver) {
        // Index 0 counts history_info and index 1 favourite_info, so "[1, 2]" means one history
        // row and two favourites.
        int[] counts = new int[2];
        for (int i = 0; i < 2; i++) {
            try (Cursor cursor = resolver.query(i == 0 ? HistoryInfo.HISTORY_URI : HistoryInfo.FAVOURITE_URI, null, null, null, null)) {
                counts[i] = cursor.getCount();
            }
        }
        return java.util.Arrays.toString(counts);
    }
}
