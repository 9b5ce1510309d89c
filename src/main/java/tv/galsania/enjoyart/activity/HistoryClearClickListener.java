package tv.galsania.enjoyart.activity;

import android.view.View;

import tv.galsania.enjoyart.dialog.ConfirmDialog;

final class HistoryClearClickListener implements android.view.View.OnClickListener {
    final HistoryActivity activity;

    HistoryClearClickListener(HistoryActivity historyactivity) {
        activity = historyactivity;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(2130968622));
        dialog.setOnDismissListener(new ClearHistoryDialogListener(this));
        dialog.show();
    }
}
