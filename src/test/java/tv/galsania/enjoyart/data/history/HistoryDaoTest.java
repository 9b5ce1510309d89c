/*
 * Checks that HistoryDao keeps one row per video: saving 101 again at a later time updates its row
 * rather than adding one.
 */
package tv.galsania.enjoyart.data.history;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {
    @Test
    public void onePlayedVideoIsOneRowMovedToItsLatestTime() {
        HistoryDao dao = HistoryDao.getInstance(RuntimeEnvironment.getApplication());
        dao.save(new HistoryInfo("101", "Ink Lesson 01 Mountains", null, null, null, 1000));
        dao.save(new HistoryInfo("146", "Oil Still Life With Apples", null, null, null, 2000));
        // The second save of 101 moves its lastTime from 1000 to 3000, so two rows remain.
        dao.save(new HistoryInfo("101", "Ink Lesson 01 Mountains", null, null, null, 3000));
        // 101 comes first with time 3000, ahead of 146 at 2000.
        assertEquals(List.of("101 3000", "146 2000"), rows(dao));
    }

    private static List<String> rows(HistoryDao dao) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor; each row is read by column name as "parentId
        // lastTime".
        try (Cursor cursor = dao.queryAll()) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(cursor.getColumnIndex("parentId")) + " " + cursor.getLong(cursor.getColumnIndex("lastTime")));
            }
        }
        return rows;
    }
}
