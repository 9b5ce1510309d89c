/*
 * Asks for confirmation in a ConfirmDialog before clearing favourites. The clearing itself happens
 * in FavouriteDismissListener when the dialog closes.
 */
package tv.galsania.enjoyart.activity;

import android.view.View;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.dialog.ConfirmDialog;

final class FavouriteAddClickListener implements View.OnClickListener {
	final FavouriteActivity activity;

	FavouriteAddClickListener(FavouriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity,
				activity.getString(R.string.clear_favorite_hint));
		dialog.setOnDismissListener(new FavouriteDismissListener(this));
		dialog.show();
	}
}
