/*
 * Robolectric tests of AlbumActivity against the local API server that Host starts: album 301
 * fills the grid with its five videos, and album 999 ends in the error state. Both tests read
 * views only after Host.await has run the main looper until the answer has been applied.
 */
package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;

import z.hol.loadingstate.view.SimpleViewWithLoadingState;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    /**
     * setup() takes the activity through create, start, resume and visible, as a launch would.
     */
    private static AlbumActivity album(String id) {
        Intent intent = new Intent().putExtra("id", id).putExtra("title", "Masters of Ink");
        return Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
    }

    @Test
    public void albumGrid() {
        AlbumActivity activity = album("301");
        ViewGroup list = activity.findViewById(R.id.list);
        Host.await(() -> list.getChildCount() > 0);
        // The page title carries the album's count, five, the same as the number of titles read
        // below.
        assertEquals("共5部", FilterActivityTest.text(activity, R.id.page_title));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            titles.add(FilterActivityTest.cell(list, i));
        }
        assertEquals(List.of("Ink Lesson 01 Mountains", "Ink Lesson 05 Shrimp", "Ink Lesson 10 Crane",
                "Oil Still Life With Apples", "Watercolour Skies"), titles);
        // padded to one whole page of 4 × 2
        assertEquals(8, list.getChildCount());
    }

    /** A failed first page shows the error view and no cells. */
    @Test
    public void unknownAlbum() {
        AlbumActivity activity = album("999");
        SimpleViewWithLoadingState state = activity.findViewById(R.id.loading_state_view);
        // Waits on the album's error flag rather than on cells, since a failed load adds none.
        Host.await(() -> activity.album.isError());
        assertTrue(state.getErrorView().isShown());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.list)).getChildCount());
    }
}
