package ui.loadingstate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * StateLayout that reads the LoadingState attributes: the data view comes from inflateDataView,
 * and the texts and icons given are put on the state views when they are set.
 */
public abstract class BaseLoadingStateView<T extends View> extends StateLayout<T> {

    // Assigned in initAttributes, which runs inside the super constructor, so they have no
    // initializers that would reset them afterwards.
    private CharSequence emptyText, errorText;
    private Drawable emptyIcon, errorIcon, loadingProgress;

    public BaseLoadingStateView(Context context) {
        super(context);
    }

    public BaseLoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadingStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract T inflateDataView(LayoutInflater inflater, AttributeSet attrs);

    @Override
    protected void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is passed as the default style attribute. When attrs is null, only the theme
        // and that style supply values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingState, defStyle, 0);
        emptyText = a.getText(R.styleable.LoadingState_EmptyText);
        emptyIcon = a.getDrawable(R.styleable.LoadingState_EmptyIcon);
        errorText = a.getText(R.styleable.LoadingState_ErrorText);
        errorIcon = a.getDrawable(R.styleable.LoadingState_ErrorIcon);
        loadingProgress = a.getDrawable(R.styleable.LoadingState_LoadingProgress);
        // Recycled only after every value has been copied out, and before the data view is
        // inflated.
        a.recycle();
        // This runs during the super constructor, so subclass fields are not initialized yet when
        // inflateDataView is called.
        setDataView(inflateDataView(LayoutInflater.from(context), attrs));
    }

    @Override
    public void setEmptyView(View newEmptyView) {
        super.setEmptyView(newEmptyView);
        // The stored text and icon are applied again each time a new view is set, so a replaced
        // empty view keeps them.
        showText(newEmptyView, emptyText, emptyIcon);
    }

    @Override
    public void setErrorView(View newErrorView) {
        super.setErrorView(newErrorView);
        showText(newErrorView, errorText, errorIcon);
    }

    /**
     * The progress drawable goes to the loading view's icon, which showLoading animates.
     */
    @Override
    public void setLoadingView(View newLoadingView) {
        super.setLoadingView(newLoadingView);
        // The view may be null or have no android.R.id.icon child. In either case the progress
        // drawable is not applied.
        ImageView icon = newLoadingView == null ? null : (ImageView) newLoadingView.findViewById(android.R.id.icon);
        if (icon != null && loadingProgress != null) {
            icon.setImageDrawable(loadingProgress);
        }
    }

    /**
     * A state view that is a line of text shows the given text, with the icon above it.
     */
    private static void showText(View view, CharSequence text, Drawable icon) {
        // Any other kind of view keeps its own content. A null text or icon leaves what the layout
        // already has.
        if (view instanceof TextView) {
            if (text != null) {
                ((TextView) view).setText(text);
            }
            if (icon != null) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        }
    }
}
