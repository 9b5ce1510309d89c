/*
 * Runs when the clear-favourites dialog closes. Only for the positive button does it empty the
 * favourites store and the loaded list, then rerun FavouriteActivity.onDataLoaded.
 */
package tv.galsania.enjoyart.activity;

import android.content.DialogInterface;

import tv.galsania.enjoyart.data.favourite.FavouriteDao;
import tv.galsania.enjoyart.dialog.ConfirmDialog;

final class FavouriteDismissListener implements DialogInterface.OnDismissListener {
	final FavouriteAddClickListener listener;

	FavouriteDismissListener(FavouriteAddClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		ConfirmDialog dialog = (ConfirmDialog) dialogInterface;
		if (dialog.getResult() == DialogInterface.BUTTON_POSITIVE) {
			FavouriteDao dao = FavouriteDao.getInstance(listener.activity);
			dao.clear();
			// The in-memory list is cleared along with the database, so the screen matches without
			// a reload.
			listener.activity.favourites.videos.clear();
			FavouriteActivity.onDataLoaded(listener.activity);
		}
	}
}
