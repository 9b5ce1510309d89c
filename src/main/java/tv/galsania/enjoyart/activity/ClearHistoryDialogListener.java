/*
 * Acts on the clear-history confirmation dialog once it closes. Only a positive-button result
 * wipes stored history; any other way of dismissing it leaves history untouched.
 */
package tv.galsania.enjoyart.activity;

import android.content.DialogInterface;

import tv.galsania.enjoyart.data.history.HistoryDao;
import tv.galsania.enjoyart.dialog.ConfirmDialog;

final class ClearHistoryDialogListener implements
    DialogInterface.OnDismissListener {
  private final HistoryClearClickListener listener;

  ClearHistoryDialogListener(HistoryClearClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    ConfirmDialog dialog = (ConfirmDialog) dialogInterface;
    if (dialog.getResult() == DialogInterface.BUTTON_POSITIVE) {
      // The database is cleared first, then the in-memory list the adapter reads, so onDataLoaded
      // redraws an empty screen.
      HistoryDao.getInstance(listener.activity).clear();
      listener.activity.videoGroup.videos.clear();
      HistoryActivity.onDataLoaded(listener.activity);
    }
  }
}
