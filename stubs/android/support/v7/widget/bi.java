package android.support.v7.widget;

import android.view.View;

/**
 * Stands in for the support library's RecyclerView.ViewHolder: the item view a and its adapter
 * position c().
 */
public abstract class bi {

    public final View a;
    /** The view type it was created for. */
    int type;

    public bi(View itemView) {
        a = itemView;
    }

    public final int c() {
        return RecyclerView.c(a);
    }
}
