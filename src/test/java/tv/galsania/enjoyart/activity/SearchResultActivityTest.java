/*
 * Opens the results screen the way a user would, by typing on the search screen and pressing its
 * search key, then waits for the first fetch to end. One test checks the title with keyword and
 * total, and the single highlight span over the keyword. It also checks the first page of cells
 * and the further cells loaded once focus moves down the list. The other test checks that a
 * keyword without matches shows the empty view and an empty list. Cell and title reading come from
 * FilterActivityTest.
 */
package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;

import z.hol.loadingstate.view.SimpleViewWithLoadingState;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /** The results screen as the search screen's search key opens it for the keys typed. */
    private static SearchResultActivity open(String... keys) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchActivityTest.press(search, keys);
        SearchActivityTest.press(search, "搜索");
        // Host.follow gives the results activity that the search screen started.
        SearchResultActivity activity = Host.follow(search, SearchResultActivity.class);
        // Waiting until searchStruct stops fetching makes the title and the list reflect the first
        // answer before any assertion reads them.
        Host.await(() -> !activity.searchStruct.isFetching());
        return activity;
    }

    @Test
    public void results() {
        SearchResultActivity activity = open("I", "N", "K");
        ViewGroup list = activity.findViewById(R.id.list);
        TextView title = activity.findViewById(R.id.page_title);
        assertEquals("搜索“INK”共45个结果", title.getText().toString());
        // Exactly one ForegroundColorSpan is expected, covering the keyword only and not the rest
        // of the title.
        ForegroundColorSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("INK", title.getText().subSequence(((Spanned) title.getText()).getSpanStart(spans[0]),
                ((Spanned) title.getText()).getSpanEnd(spans[0])).toString());
        assertEquals(activity.getResources().getColor(R.color.highlight), spans[0].getForegroundColor());
        // The first page gives 40 children although the title counts 45 results.
        assertEquals(40, list.getChildCount());
        assertEquals("Ink Lesson 01 Mountains", FilterActivityTest.cell(list, 0));

        // Focusing child 24 makes the list load more; the wait ends once it holds 48 children, and
        // child 44 is then the 45th lesson.
        list.getChildAt(24).requestFocus();
        Host.await(() -> list.getChildCount() == 48);
        assertEquals("Ink Lesson 45 Shrimp", FilterActivityTest.cell(list, 44));
    }

    /** No match: the empty view, no cells, the total 0 in the title. */
    @Test
    public void noMatch() {
        SearchResultActivity activity = open("X", "Y", "Z");
        SimpleViewWithLoadingState state = activity.findViewById(R.id.loading_state_view);
        assertEquals("搜索“XYZ”共0个结果", FilterActivityTest.text(activity, R.id.page_title));
        // isShown is true only when the empty view and each of its ancestors are visible.
        assertTrue(state.getEmptyView().isShown());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.list)).getChildCount());
    }
}
