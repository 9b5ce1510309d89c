/*
 * Lays out one page of GridViewPager cells, giving every child the same column width and a height
 * of that width times scale, and decides where focus lands when it enters the grid. D-pad left and
 * right presses are swallowed at the first and last pager page so focus cannot leave the pager
 * there. A static lastFocusIndex, shared by all instances, is recorded by GridViewPager before it
 * moves pages and is consumed by onRequestFocusInDescendants. The pager field must be assigned
 * before key events reach the grid.
 */
package tv.galsania.enjoyart.widget.pagegridview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

public class MeanGridLayout extends GridLayout {
    private static final String TAG = MeanGridLayout.class.getName();
    private static int lastFocusIndex = -1;
    /**
     * While this is not -1, setLastFocusIndex ignores new indexes; each focus request resets it to
     * -1.
     */
    private static int nextFocusIndex = -1;

    GridViewPager pager;
    /**
     * The left-key check runs only while this is true; nothing shown here sets it.
     */
    boolean atLeftEdge = false;

    public MeanGridLayout(Context context) {
        super(context);
    }

    public MeanGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeanGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    static void setLastFocusIndex(int index) {
        Log.v(TAG, "setLastFocusIndex " + index);
        if (nextFocusIndex == -1) {
            lastFocusIndex = index;
        }
    }

    static void setNextFocusIndex(int nextIndex) {
        nextFocusIndex = nextIndex;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Returning true consumes the key, so focus stays put when no child lies to the left
            // in this grid and the pager is on page 0.
            if (atLeftEdge) {
                View viewFocused = getFocusedChild();
                if (viewFocused != null) {
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    View nextFocus = focusFinder.findNextFocus(
                            MeanGridLayout.this, viewFocused, View.FOCUS_LEFT);
                    if (nextFocus == null && pager.getCurrentItem() == 0)
                        return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View viewFocused = getFocusedChild();
            if (viewFocused != null) {
                FocusFinder focusFinder = FocusFinder.getInstance();
                View nextFocus = focusFinder.findNextFocus(
                        MeanGridLayout.this, viewFocused, View.FOCUS_RIGHT);
                // On the last page, e.g. 3 pages and current item 2, a right press with no child
                // to the right is consumed.
                if (nextFocus == null
                        && pager.getCurrentItem() + 1 >= pager.getAdapter()
                                .getCount())
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int wResidue = widthSize - getPaddingLeft() - getPaddingRight();
        int hResidue = heightSize - getPaddingTop() - getPaddingBottom();

        // The column count must be above zero; integer division drops the remainder, e.g. 1000
        // wide with 20 + 20 padding and 4 columns gives 240.
        int unit = wResidue / getColumnCount();

        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) cell
                    .getLayoutParams();

            int cellWidthSpec = MeasureSpec.makeMeasureSpec(unit
                    - params.leftMargin - params.rightMargin,
                    MeasureSpec.EXACTLY);
            // Height follows the width after margins, e.g. (240 - 10 - 10) * 0.561 = 123.42,
            // truncated to 123.
            int cellHeightSpec = MeasureSpec.makeMeasureSpec((int)((unit
                    - params.leftMargin - params.rightMargin) * scale),
                    MeasureSpec.EXACTLY);

            // An exact parent spec gives a child with a fixed size that size, MATCH_PARENT the
            // full cell, and WRAP_CONTENT at most the cell.
            int cellWidth = ViewGroup.getChildMeasureSpec(cellWidthSpec, 0,
                    params.width);
            int cellHeight2 = ViewGroup.getChildMeasureSpec(cellHeightSpec, 0,
                    params.height);

            cell.measure(cellWidth, cellHeight2);
        }

        // The grid always takes the full size it is offered, whatever its children measure.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction,
            Rect previouslyFocusedRect) {
        Log.v(TAG, "request focus, lastfocusindex=" + lastFocusIndex);
        boolean focused = false;
        // Cleared on entry so GridViewPager can record a fresh index again.
        nextFocusIndex = -1;
        // With a recorded index, moving right focuses the first cell of that row and moving left
        // the last; an index past the last child is clamped to it. E.g. 4 per row, index 6: right
        // gives 4, left gives 7, or 5 with only 6 children. The index is used once, by a left or
        // right move; up or down leaves it for that move and takes the default search.
        if (lastFocusIndex != -1) {
            View nextFocus = null;
            if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                int index = -1;
                // Holds the number of children, used to clamp the computed index.
                int columns = getChildCount();
                final int rowSize = getColumnCount();
                if (lastFocusIndex < 0 || columns == 0) {
                    nextFocus = null;
                } else {
                    if (direction == View.FOCUS_RIGHT) {
                        index = (lastFocusIndex / rowSize) * rowSize;
                        if (index >= columns) {
                            index = columns - 1;
                        }
                    } else if (direction == View.FOCUS_LEFT) {
                        index = (lastFocusIndex / rowSize) * rowSize + rowSize - 1;
                        if (index >= columns) {
                            index = columns - 1;
                        }
                    }

                    nextFocus = getChildAt(index);
                }
            }

            if (nextFocus != null) {
                focused = nextFocus.requestFocus();
                lastFocusIndex = -1;
            } else {
                focused = super.onRequestFocusInDescendants(direction,
                        previouslyFocusedRect);
            }
        } else {
            // With no recorded index, the first child gets focus, and the default search runs only
            // if it cannot take it.
            View view = getChildAt(0);
            if (view != null && view.requestFocus()) {
                focused = true;
            } else {
                focused = super.onRequestFocusInDescendants(direction,
                        previouslyFocusedRect);
            }
        }
        return focused;
    }
    
    private float scale = 1f;

    /**
     * Ratio of cell height to cell width used by onMeasure; 1 keeps cells square.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

}
