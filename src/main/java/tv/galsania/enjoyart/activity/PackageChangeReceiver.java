package tv.galsania.enjoyart.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the art app once it has been added or changed, the way the art tab opens it.
 */
final class PackageChangeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    /**
     * Keeps the activity it is registered for, because the launch goes through that activity.
     */
    PackageChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The data string has the form "package:name".
        if (intent.getDataString().replace("package:", "").equals("tv.galsania.edu.art")) {
            // Started through the activity rather than the receiver's context, so the intent needs
            // no new-task flag.
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("tv.galsania.edu.art"));
        }
    }
}
