/*
 * Picks the single content view that a loading-state container shows alongside its built-in
 * loading, status, empty and error views. The content view is either the first child declared in
 * XML or a layout named by the DataView attribute. After XML inflation, every child without a
 * state-view id is detached, and only the first of them is passed to setDataView.
 */
package z.hol.loadingstate.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import ui.loadingstate.R;
import ui.loadingstate.BaseLoadingStateView;

public class SimpleViewWithLoadingState extends BaseLoadingStateView<View> {
    public SimpleViewWithLoadingState(Context context) {
        super(context);
    }

    public SimpleViewWithLoadingState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleViewWithLoadingState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final View inflateDataView(LayoutInflater inflater, AttributeSet attrs) {
        // Stays null when there are no children and no DataView attribute is set.
        View view = null;
        if (getChildCount() > 0) {
            view = getChildAt(0);
            // Detaches the taken child along with any other children, so it can be re-parented.
            removeAllViews();
        } else {
            // obtainAttributes reads only the raw attribute set, not theme or style defaults; the
            // finally block recycles the array even if the read throws.
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.LoadingState);
            int viewId;
            try {
                viewId = typedArray.getResourceId(R.styleable.LoadingState_DataView, Resources.ID_NULL);
            } finally {
                typedArray.recycle();
            }
            if (viewId != Resources.ID_NULL) {
                // A null parent means the layout's root layout params are not applied.
                view = inflater.inflate(viewId, null);
            }
        }
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        // Every child that is not one of the state views is detached; the first one becomes the data view.
        boolean setted = false;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            switch (child.getId()) {
                case R.id.loading_state_loading_view_id:
                case R.id.loading_state_status_view_id:
                case R.id.loading_state_empty_view_id:
                case R.id.loading_state_error_view_id:
                    break;

                default:
                    removeView(child);
                    // The next child has moved into this index.
                    i--;
                    // Keeps the bound in step with the shrinking child list; for children
                    // [loading, A, B], A and then B are each removed at index 1, and the count
                    // falls 3 → 2 → 1.
                    childCount--;
                    // Later non-state children are removed and discarded, not kept.
                    if (!setted) {
                        setDataView(child);
                        setted = true;
                    }
                    break;
            }
        }
    }
}
