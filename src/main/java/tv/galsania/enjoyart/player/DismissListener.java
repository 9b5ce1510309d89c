/*
 * Closes the player once the quit confirmation dialog is dismissed with the positive button. The
 * cast assumes the dialog is a ConfirmDialog; any other dialog type would throw a
 * ClassCastException.
 */
package tv.galsania.enjoyart.player;

import android.content.DialogInterface;

import tv.galsania.enjoyart.dialog.ConfirmDialog;

final class DismissListener implements DialogInterface.OnDismissListener {
	final PlayerActivity activity;

	DismissListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Any result but the positive button keeps the player open.
		if (((ConfirmDialog) dialog).getResult() == DialogInterface.BUTTON_POSITIVE) {
			PlayerActivity.closeActivity(this.activity);
		}
	}

}
