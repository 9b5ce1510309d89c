/*
 * On the first global layout of the controls, puts both panels in their hidden positions without
 * animation, then unregisters itself and sets the layout flag. It waits for layout because the
 * hiding step uses measured panel heights, which are 0 before layout.
 */
package tv.galsania.enjoyart.player;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PlayerActivity activity;

	LayoutListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		if (!this.activity.layoutReady) {
			PlayerActivity.hideControlsImmediately(this.activity);
			this.activity.controlsView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
			PlayerActivity.markLayoutReady(this.activity);
		}
	}
}
