/*
 * Cancel button handler for ConfirmDialog: closes it and records BUTTON_NEGATIVE (-2) as its
 * result.
 */
package tv.galsania.enjoyart.dialog;

import android.content.DialogInterface;
import android.view.View;

final class CancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelListener(final ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.result = DialogInterface.BUTTON_NEGATIVE;
    }
}
