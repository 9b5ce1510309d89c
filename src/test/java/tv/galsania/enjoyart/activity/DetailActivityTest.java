/*
 * Robolectric test of DetailActivity opened for video 103 with a four-item play list. It waits for
 * the details, then checks the title, duration, score and related row. It toggles the favourite
 * twice while reading the favourites table through the content resolver. Finally it checks that
 * play starts PlayerActivity with the opened video first.
 */
package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.history.HistoryInfo;
import tv.galsania.enjoyart.player.PlayPart;
import tv.galsania.enjoyart.player.PlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Test
    public void showsTheVideoTogglesTheFavouriteAndPlaysTheVideoFirst() {
        // As HomeViewHolder opens the second small card: its id, and the small then the big cards as the play list
        ArrayList<PlayPart> list = new ArrayList<>();
        // Small cards 102 and 103, then big cards 147 and 101; 103 is second here so that the
        // reordering checked at the end can be seen.
        for (String id : new String[]{"102", "103", "147", "101"}) {
            PlayPart part = new PlayPart();
            part.tvid = id;
            list.add(part);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("id", "103").putExtra("list", list);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        // A non-empty title is the sign that the detail answer has been applied; the other fields
        // are read only after it.
        Host.await(() -> title.getText().length() > 0);

        assertEquals("Ink Lesson 03 Plum Blossom", title.getText().toString());
        assertEquals("11:39", ((TextView) detail.findViewById(R.id.duration)).getText().toString());
        assertEquals("9.1", ((TextView) detail.findViewById(R.id.score)).getText().toString());
        // The server answers eight related videos of the same type; four are shown
        ViewGroup related = detail.findViewById(R.id.list);
        assertEquals(4, related.getChildCount());
        assertEquals("Ink Lesson 01 Mountains", ((TextView) related.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Ink Lesson 05 Shrimp", ((TextView) related.getChildAt(3).findViewById(R.id.title)).getText().toString());

        CheckedTextView favourite = detail.findViewById(R.id.favourite);
        assertFalse(favourite.isChecked());
        favourite.performClick();
        assertTrue(favourite.isChecked());
        // Reads every favourite row: after the first click there must be exactly one, keyed by the
        // video's id and named after its title.
        try (Cursor stored = detail.getContentResolver().query(HistoryInfo.FAVOURITE_URI, null, null, null, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(1, stored.getCount());
            assertEquals("103", stored.getString(stored.getColumnIndex("parentId")));
            assertEquals("Ink Lesson 03 Plum Blossom", stored.getString(stored.getColumnIndex("parentName")));
        }
        // The second click unchecks the box and deletes that row, leaving the table empty.
        favourite.performClick();
        assertFalse(favourite.isChecked());
        try (Cursor stored = detail.getContentResolver().query(HistoryInfo.FAVOURITE_URI, null, null, null, null)) {
            assertEquals(0, stored.getCount());
        }

        detail.findViewById(R.id.play).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        StringBuilder ids = new StringBuilder();
        // The play list travels as a Serializable extra, so the cast gives back the PlayPart list.
        for (PlayPart part : (ArrayList<PlayPart>) play.getSerializableExtra("list")) {
            ids.append(part.tvid).append(' ');
        }
        // 103 moves to the front and the rest keep their order: 102 103 147 101 becomes 103 102
        // 147 101.
        assertEquals("103 102 147 101 ", ids.toString());
    }
}
