/*
 * Drives the search screen's on-screen keyboard by clicking keys found by their label, and checks
 * what the input field shows after typing, deleting, clearing and overfilling it. It then waits
 * for the hot keyword list to fill. Last, it checks that the search key and a click on a hot
 * keyword each start the results screen with the chosen text as the "key" extra.
 * SearchResultActivityTest reuses press to open its results the same way.
 */
package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /** Presses the on-screen keys: letters by their text, the command keys by theirs. */
    static void press(SearchActivity activity, String... keys) {
        // Every child of the key grid is cast to TextView, so a child of any other kind fails the
        // cast. A label with no matching key clicks nothing, and a label shared by several keys
        // clicks each of them.
        ViewGroup keyboard = activity.findViewById(R.id.videogrid);
        for (String key : keys) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                if (((TextView) keyboard.getChildAt(i)).getText().toString().equals(key)) {
                    keyboard.getChildAt(i).performClick();
                }
            }
        }
    }

    @Test
    public void search() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView input = activity.findViewById(R.id.search_input);
        // Typing I, N, K, the key labelled 空格 and L gives "INK L", so that key adds a space.
        press(activity, "I", "N", "K", "空格", "L");
        assertEquals("INK L", input.getText().toString());
        // Two presses of 删除 remove the L and then the space, one character each.
        press(activity, "删除", "删除");
        assertEquals("INK", input.getText().toString());
        press(activity, "清空");
        assertEquals("", input.getText().toString());
        // Types the 25 letters A to Y and then a space, yet only A to T are expected to stay, so
        // the field is expected to stop taking characters at 20.
        for (int i = 0; i < 25; i++) {
            press(activity, String.valueOf((char) ('A' + i)));
        }
        press(activity, "空格");
        assertEquals("ABCDEFGHIJKLMNOPQRST", input.getText().toString());

        ViewGroup hot = activity.findViewById(R.id.typelist);
        // The hot keywords arrive asynchronously, so Host.await waits until the list has at least
        // one child before it is read.
        Host.await(() -> hot.getChildCount() > 0);
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < hot.getChildCount(); i++) {
            keywords.add(((TextView) hot.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("INK", "OIL", "SKETCH", "SCRIPT"), keywords);

        press(activity, "清空", "O", "I", "L", "搜索");
        // getNextStartedActivity removes the intent it returns, so the call after the keyword
        // click sees only the intent that click starts.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("OIL", results.getStringExtra("key"));
        // Child 2 is SKETCH in the order checked above.
        hot.getChildAt(2).performClick();
        assertEquals("SKETCH", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));
    }
}
