/*
 * Checks that a SimpleViewWithLoadingState keeps its first child as the data view when inflation
 * finishes and removes every later child.
 */
package z.hol.loadingstate.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleViewWithLoadingStateTest {
    /** A layout that gives the container two views: the first is its data view, the second is dropped. */
    @Test
    public void theFirstOfTwoChildrenBecomesTheDataView() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty attribute set stands for an inflated tag with no attributes.
        SimpleViewWithLoadingState container = new SimpleViewWithLoadingState(context, Robolectric.buildAttributeSet().build());
        View first = new View(context);
        View second = new View(context);
        container.addView(first);
        container.addView(second);
        // Called directly because the children were added by hand rather than inflated; this is
        // where the container picks its data view.
        container.onFinishInflate();
        assertSame(first, container.getDataView());
        assertSame(container, first.getParent());
        // A null parent shows the second child was removed from the container, not merely hidden.
        assertNull(second.getParent());
    }
}
