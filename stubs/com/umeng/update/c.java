// Stands in for the update service (com.umeng.update.c): a plain stand-in whose check finds no
// update, so it shows no update dialog and never calls the dialog's listener.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public final class c {
    private static final String TAG = "Update";

    /** A setting made before the check. */
    public static void a() {
        Log.d(TAG, "setting a");
    }

    /** The listener of the update dialog, which this stand-in never shows. */
    public static void a(a_2 listener) {
        Log.d(TAG, "dialog listener " + listener);
    }

    public static void a(Context context) {
        Log.d(TAG, "no update");
    }
}
