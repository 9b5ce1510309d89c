/*
 * RecyclerView that limits left and right focus moves to its own direct children, so horizontal
 * key navigation cannot jump to views outside it. Up and down searches are passed through
 * unchanged.
 */
package tv.galsania.enjoyart.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class HomeRecyclerView extends RecyclerView {
    public HomeRecyclerView(Context context) {
        super(context);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        if ((direction == FOCUS_LEFT || direction == FOCUS_RIGHT) && result != null) {
            // For a ScrollGallery the check uses its parent, so a gallery nested one level inside
            // a direct child is still accepted.
            if (result instanceof ScrollGallery) {
                if (indexOfChild((View) result.getParent()) == -1) {
                    // Returning null reports that no view was found, so focus stays where it is.
                    result = null;
                }
            } else {
                if (indexOfChild(result) == -1) {
                    result = null;
                }
            }
        }
        return result;
    }
}
