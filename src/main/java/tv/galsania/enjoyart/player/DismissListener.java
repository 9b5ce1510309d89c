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
		// -1 equals DialogInterface.BUTTON_POSITIVE; any other result keeps the player open.
		if (((ConfirmDialog) dialog).getResult() == -1) {
			PlayerActivity.closeActivity(this.activity);
		}

		return;
	}

}
