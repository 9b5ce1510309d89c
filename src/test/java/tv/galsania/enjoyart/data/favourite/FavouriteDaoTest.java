/*
 * Saves favourites through FavouriteDao, saving 101 twice, and checks that exists, queryAll and
 * removeByParentId each treat a video as a single row keyed by parentId.
 */
package tv.galsania.enjoyart.data.favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.galsania.enjoyart.data.history.HistoryInfo;

@RunWith(RobolectricTestRunner.class)
public class FavouriteDaoTest {
    @Test
    public void oneFavouriteIsOneRowRemovedByItsId() {
        FavouriteDao dao = FavouriteDao.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(dao.exists("101"));
        dao.save(new HistoryInfo("101", "Ink Lesson 01 Mountains", "", "", null, 1000));
        dao.save(new HistoryInfo("146", "Oil Still Life With Apples", "", "", null, 2000));
        // Saving 101 again replaces its time 1000 with 3000 instead of adding a second row.
        dao.save(new HistoryInfo("101", "Ink Lesson 01 Mountains", "", "", null, 3000));
        assertTrue(dao.exists("101"));
        // 101 at 3000 is expected ahead of 146 at 2000.
        assertEquals(List.of("101 3000", "146 2000"), rows(dao));
        // Removing by parentId deletes 101's row and leaves 146 as it was.
        dao.removeByParentId("101");
        assertFalse(dao.exists("101"));
        assertEquals(List.of("146 2000"), rows(dao));
    }

    private static List<String> rows(FavouriteDao dao) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the queryAll cursor; each row becomes "parentId lastTime",
        // read by column name.
        try (Cursor cursor = dao.queryAll()) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(cursor.getColumnIndex("parentId")) + " " + cursor.getLong(cursor.getColumnIndex("lastTime")));
            }
        }
        return rows;
    }
}
