/*
 * Ticker for UpdateDialog: shows the counter once a second. When the count runs out, it dismisses
 * the dialog, copies the bundled APK to external storage and opens the installer.
 */
package tv.galsania.enjoyart.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import tv.galsania.enjoyart.core.ApiUrls;

final class CountdownRunnable implements Runnable {
    final UpdateDialog dialog;

    CountdownRunnable(final UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.countdownView.setText(String.valueOf(dialog.countdown));
        // The value is decremented after it is shown, so a start of 5 shows 5 down to 0 over six
        // ticks. The tick that shows 0 drops it to -1 and dismisses at once.
        dialog.countdown--;
        if (dialog.countdown >= 0) {
            dialog.root.postDelayed(this, 1000);
        } else {
            dialog.dismiss();

            final String path = Environment.getExternalStorageDirectory() + "/" + ApiUrls.getTempDir() + "enjoy.apk";
            // The installer is launched only when the copy succeeded.
            if (UpdateDialog.copyAsset(dialog.getContext(), "ArtTV_enjoy.apk", path)) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                dialog.getContext().startActivity(intent);
            }
        }
    }
}
