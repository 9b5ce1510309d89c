/*
 * Confirm button handler for ConfirmDialog: closes it and records BUTTON_POSITIVE (-1) as its
 * result.
 */
package tv.galsania.enjoyart.dialog;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmListener(final ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.result = DialogInterface.BUTTON_POSITIVE;
    }
}
