/*
 * Completes the exit that MainActivity.onBackPressed defers. When the confirm dialog closes with
 * the positive button, it runs the activity's default back handling; any other result keeps the
 * screen open.
 */
package tv.galsania.enjoyart.activity;

import android.content.DialogInterface;

import tv.galsania.enjoyart.dialog.ConfirmDialog;

final class ExitDialogListener implements DialogInterface.OnDismissListener {
  private final MainActivity activity;

  ExitDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    ConfirmDialog dialog = (ConfirmDialog) dialogInterface;
    if (dialog.getResult() == DialogInterface.BUTTON_POSITIVE) {
      activity.superOnBackPressed();
    }
  }
}
