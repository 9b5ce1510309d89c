/*
 * Click handler for clearing history: it shows a confirmation dialog and leaves the clearing to a
 * dismiss listener.
 */
package tv.galsania.enjoyart.activity;

import android.view.View;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.dialog.ConfirmDialog;

final class HistoryClearClickListener implements View.OnClickListener {
    final HistoryActivity activity;

    HistoryClearClickListener(HistoryActivity historyactivity) {
        activity = historyactivity;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.clear_history_hint));
        // The listener is handed this click handler, through which it reaches the activity.
        dialog.setOnDismissListener(new ClearHistoryDialogListener(this));
        dialog.show();
    }
}
