/*
 * Click listener shared by a StateLayout's empty view, error view and the error view's button1
 * child; it tells them apart by view id and acts only when its owner has a reload listener set.
 */
package ui.loadingstate;

import android.view.View;

final class ClickHandler implements View.OnClickListener {

    final StateLayout owner;

    ClickHandler(StateLayout stateLayout) {
        this.owner = stateLayout;
    }

    @Override
    public final void onClick(View v) {
        if (owner.reloadListener != null) {
            int id = v.getId();
            if (id == 8329616) {
                ReloadListener listener = owner.reloadListener;
            } else if (id == 8329617
                    || id == android.R.id.button1) {//button1用作在errorview上找点击事件
                ReloadListener listener = owner.reloadListener;
            }
        }
    }

}
