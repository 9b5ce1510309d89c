/*
 * Robolectric tests of FilterActivity's paged grid for type 1. Its 45 videos arrive in requests of
 * 40 and are shown eight cells to a page. grid() opens the grid as the type tab would and waits
 * for the first answer. text() and cell() are also used by AlbumActivityTest and AppActivityTest.
 */
package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.player.PlayPart;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    /** The type grid of "Ink Painting" (45 videos) as the home screen's type tab starts it, first page loaded. */
    static FilterActivity grid() {
        Intent intent = new Intent().putExtra("type", "1").putExtra("title", "Ink Painting");
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.list);
        Host.await(() -> list.getChildCount() > 0);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String cell(ViewGroup list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void typeGrid() {
        FilterActivity activity = grid();
        ViewGroup list = activity.findViewById(R.id.list);
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.header).getParent();
        assertEquals("Ink Painting", ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
        // The page title shows the server's total, 45, not the 40 loaded.
        assertEquals("共45部", text(activity, R.id.page_title));
        // Only the first request's 40 videos are cells so far, with no padding, since 40 fills
        // five pages of eight exactly.
        assertEquals(40, list.getChildCount());
        assertEquals("Ink Lesson 01 Mountains", cell(list, 0));
        assertEquals("Ink Lesson 40 Crane", cell(list, 39));

        // Paging to the fourth of five loaded pages asks for the next 40
        list.getChildAt(24).requestFocus();
        // After the next request adds the last 5 videos, the 45 cells are padded to 48, six whole
        // pages of eight.
        Host.await(() -> list.getChildCount() == 48);
        assertEquals("Ink Lesson 45 Shrimp", cell(list, 44));
        // Padding cells such as 45 take no focus.
        assertFalse(list.getChildAt(45).isFocusable());

        list.getChildAt(42).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Cell 42 is the 43rd video, id 143; the play list holds it and every loaded video after
        // it, 143 to 145.
        assertEquals("143", detail.getStringExtra("id"));
        List<String> ids = new ArrayList<>();
        for (PlayPart part : (List<PlayPart>) detail.getSerializableExtra("list")) {
            ids.add(part.tvid + " " + part.title);
        }
        assertEquals(List.of("143 Ink Lesson 43 Plum Blossom", "144 Ink Lesson 44 Orchid", "145 Ink Lesson 45 Shrimp"), ids);
    }

    /** The indicator and buttons count the pages not yet loaded; more loads only two pages before the loaded end. */
    @Test
    public void pageArithmetic() {
        FilterActivity activity = grid();
        ViewGroup list = activity.findViewById(R.id.list);
        ViewGroup indicator = activity.findViewById(R.id.indicator);
        // Page 1 of 6: the total comes from the 45 the server reports, 45 / 8 rounded up, though
        // only five pages are loaded.
        assertEquals("1 6", ((TextView) indicator.getChildAt(0)).getText() + " " + ((TextView) indicator.getChildAt(1)).getText());
        assertEquals(View.GONE, activity.findViewById(R.id.prev_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next_btn).getVisibility());

        list.getChildAt(16).requestFocus();
        // Cell 16 is on page 16 / 8 + 1 = 3, still two pages from the loaded end at five, so no
        // request starts.
        assertEquals("3", ((TextView) indicator.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prev_btn).getVisibility());
        assertFalse(activity.filter.isFetching());

        list.getChildAt(24).requestFocus();
        Host.await(() -> list.getChildCount() == 48);
        list.getChildAt(44).requestFocus();
        // Cell 44 is on page 44 / 8 + 1 = 6, the last page, so the next button hides; with all 45
        // loaded there is nothing more to fetch.
        assertEquals("6", ((TextView) indicator.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.next_btn).getVisibility());
        assertFalse(activity.filter.isFetching());
    }
}
