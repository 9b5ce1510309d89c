/*
 * A RelativeLayout that switches between a data view and loading, empty and error views, recording
 * the current ViewState. Each view setter detaches the old view, stamps a fixed id on the new one,
 * hides it and adds it as a child. Each show method detaches all three state views, re-adds the
 * one it needs and makes it visible. Clicks on the empty and error views go to one shared
 * ClickHandler, which reads reloadListener. Subclasses supply initAttributes, which every
 * constructor calls right after the superclass constructor.
 */
package ui.loadingstate;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class StateLayout<T extends View> extends RelativeLayout {

    private ViewState state = ViewState.NORMAL;
    /**
     * Set by each view setter; it tells the next onMeasure to measure a second time, and onMeasure
     * then clears it.
     */
    private boolean remeasure = true;
    protected View loadingView;
    protected View emptyView;
    protected View errorView;
    protected T dataView;
    ReloadListener reloadListener;

    /**
     * A single instance is shared by the attached state views and the error view's button1, and it
     * reaches reloadListener through its owner.
     */
    private OnClickListener clickListener = new ClickHandler(this);

    public StateLayout(Context context) {
        super(context);
        // With no attrs, the theme attribute loadingStateStyle is passed on as the default style,
        // the same as the two-argument constructor does.
        initAttributes(context, null, R.attr.loadingStateStyle);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, R.attr.loadingStateStyle);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Clears the root click listener, then removes the view from its parent if it has one; a null
     * view is ignored.
     */
    private static void detachView(View view) {
        if (view != null) {
            view.setOnClickListener(null);
            ViewParent p = view.getParent();
            if (p != null) {
                ((ViewGroup) p).removeView(view);
            }
        }
    }

    /**
     * Uses the view's own layout params, or centred wrap-content params if it has none, and wires
     * the shared click listener unless the id is the loading id. It returns false and adds nothing
     * for a null view.
     */
    private boolean attachView(View view, int id) {
        if (view != null) {
            //设置通用的LayoutParams
            RelativeLayout.LayoutParams lp = (LayoutParams) view
                    .getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                lp.addRule(CENTER_IN_PARENT);
            }
            addView(view, lp);

            // 8329618 is the id of the loading view, which is not clickable
            if (id != 8329618) {
                view.setClickable(true);
                view.setOnClickListener(clickListener);
            }
            return true;
        }
        return false;
    }

    /**
     * Leaves none of the three state views in this layout, so the following attachView can add one
     * without it still having a parent.
     */
    private void detachStateViews() {
        detachView(emptyView);
        detachView(errorView);
        detachView(loadingView);
    }

    /**
     * Shows only the loading view and starts the frame animation of its android.R.id.icon child;
     * that child's drawable must be an AnimationDrawable for the cast to succeed.
     */
    public final void showLoading() {
        setState(ViewState.LOADING);
        detachStateViews();
        attachView(loadingView, 8329618);
        loadingView.setVisibility(VISIBLE);
        ImageView iv = (ImageView) loadingView.findViewById(android.R.id.icon);
        if (iv != null) {
            AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
            anim.start();
        }
    }

    protected abstract void initAttributes(Context context, AttributeSet attrs, int defStyle);

    /**
     * Detaches the state views, hides the loading view and stops its icon animation; the data view
     * is not touched, so it keeps its current visibility.
     */
    public final void showNormal() {
        setState(ViewState.NORMAL);
        detachStateViews();
        loadingView.setVisibility(GONE);
        ImageView iv = (ImageView) loadingView.findViewById(android.R.id.icon);
        if (iv != null) {
            AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
            anim.stop();
        }
    }

    public final void showError() {
        setState(ViewState.ERROR);
        detachStateViews();
        // The button1 listener set in setErrorView survives the detach, because detachView only
        // clears the root view's listener.
        attachView(errorView, 8329617);
        errorView.setVisibility(VISIBLE);
    }

    public final void showEmpty() {
        setState(ViewState.EMPTY);
        detachStateViews();
        attachView(emptyView, 8329616);
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * @return 当前的dataView, 或返回null如果没有设置dataView.
     */
    public T getDataView() {
        return dataView;
    }

    /**
     * @return 无数据布局，或返回null
     */
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * @return 加载错误布局，或返回null
     */
    public View getErrorView() {
        return errorView;
    }

    /**
     * @return 正在加载的布局
     */
    public View getLoadingView() {
        return loadingView;
    }

    /**
     * @return current visable view type.
     */
    public ViewState getState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (remeasure) {
            remeasure = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置数据布局
     * @param newDataView 新的数据布局
     */
    public void setDataView(T newDataView) {
        // Carries the old data view's visibility over to the new one. With no old view it counts
        // as GONE, so the new view stays hidden; an old VISIBLE view makes the new one VISIBLE
        // after it is first hidden.
        int visibility = dataView == null ? View.GONE : dataView.getVisibility();
        detachView(dataView);

        dataView = newDataView;
        if (dataView != null) {
            dataView.setVisibility(View.GONE);
            remeasure = true;
            dataView.setId(8329609);
            if (visibility != View.GONE) {
                newDataView.setVisibility(visibility);
            }
            if (dataView != null) {
                attachDatViewLayoutParams(dataView);
            }
        }
    }

    /**
     * 设置无数据布局
     * @param layoutResId 要显示的布局ID
     */
    public void setEmptyView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null root gives the view no LayoutParams, so attachView falls back to
        // centred wrap-content params.
        View emptyView = inflater.inflate(layoutResId, null);
        setEmptyView(emptyView);
    }

    /**
     * 设置无数据布局
     * @param newEmptyView 要显示的emptyView
     */
    public void setEmptyView(View newEmptyView) {
        detachView(emptyView);
        emptyView = newEmptyView;
        if (emptyView != null) {
            // Added hidden; it appears only when showEmpty re-attaches it and sets it visible.
            emptyView.setVisibility(View.GONE);
            remeasure = true;
            // This fixed id is the one ClickHandler compares against to recognise empty-view
            // clicks.
            emptyView.setId(8329616);
            attachView(emptyView, 8329616);
        }
    }

    /**
     * 设置加载失败布局
     * @param layoutResId 加载失败布局的id
     */
    public void setErrorView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View errorView = inflater.inflate(layoutResId, null);
        setErrorView(errorView);
    }

    /**
     * 设置加载失败布局
     * @param newErrorView 新的加载错误布局
     */
    public void setErrorView(View newErrorView) {
        detachView(errorView);
        errorView = newErrorView;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            remeasure = true;
            errorView.setId(8329617);
            attachView(errorView, 8329617);

            // A button1 child inside the error view also routes to the shared handler, which
            // accepts that id as an error click.
            View button = errorView.findViewById(android.R.id.button1);
            if (button != null) {
                button.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * 设置加载中布局
     * @param layoutResId 加载布局Id
     */
    public void setLoadingView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View loadingView = inflater.inflate(layoutResId, null);
        setLoadingView(loadingView);
    }

    /**
     * 设置加载中布局
     * @param newLoadingView 新的加载布局
     */
    public void setLoadingView(View newLoadingView) {
        detachView(loadingView);
        loadingView = newLoadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            remeasure = true;
            // attachView skips the click listener for this id, so the loading view stays
            // unclickable.
            loadingView.setId(8329618);
            attachView(loadingView, 8329618);
        }
    }

    /**
     * 设置Reloading监听
     * @param reloadingListener an ReloadingListener
     */
    public void setReloadingListener(ReloadListener reloadingListener) {
        // ClickHandler reads this on every click; while it is null, clicks on the state views have
        // no effect.
        this.reloadListener = reloadingListener;
    }

    /**
     * Change the current view state.
     */
    protected void setState(ViewState state) {
        // Only records the value; the show methods detach and attach the views after calling it.
        this.state = state;
    }

    /**
     * A view with no layout params is added filling this layout in both directions. It bypasses
     * attachView, so it gets no click listener.
     */
    private void attachDatViewLayoutParams(View dataView) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dataView.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }
        addView(dataView, lp);
    }
}
