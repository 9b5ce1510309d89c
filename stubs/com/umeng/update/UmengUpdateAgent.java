// Stands in for the update service (UmengUpdateAgent): a plain stand-in whose check finds no
// update, so it shows no update dialog and never calls the dialog's listener.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public final class UmengUpdateAgent {
    private static final String TAG = "Update";

    /** A setting made before the check. */
    public static void a() {
        Log.d(TAG, "setting a");
    }

    /** The listener of the update dialog, which this stand-in never shows. */
    public static void setDialogListener(UmengDialogButtonListener listener) {
        Log.d(TAG, "dialog listener " + listener);
    }

    public static void update(Context context) {
        Log.d(TAG, "no update");
    }
}
