/*
 * Handles the update dialog's buttons and can close the calling screen depending on the mode
 * letter from remote config.
 */
package tv.galsania.enjoyart.stats;

import android.app.Activity;
import android.content.Context;

import com.umeng.update.UmengDialogButtonListener;

final class UpdateDismissListener implements UmengDialogButtonListener {
    private final String action;
    private final Context context;

    UpdateDismissListener(String action, Context context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(int status) {
        switch (status) {
            // Status 5 leaves everything as is.
            case 5:
                break;
            // For every other status with mode "F", the context must be an Activity, or the cast
            // fails.
            default:
                // Mode "F" closes the calling activity when the update dialog is left
                if ("F".equals(action)) {
                    ((Activity) context).finish();
                }
                break;
        }
    }
}
