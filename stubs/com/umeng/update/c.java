// Stands in for the update service (com.umeng.update.c): a plain stand-in whose check finds no
// update and reports so to the listener.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public final class c {
    private static final String TAG = "Update";
    /** the status UpdateDismissListener leaves alone (5): no update, so nothing to leave */
    private static final int NO_UPDATE = 5;
    private static a_2 listener;

    /** A setting made before the check. */
    public static void a() {
        Log.d(TAG, "setting a");
    }

    public static void a(a_2 l) {
        listener = l;
    }

    public static void a(Context context) {
        Log.d(TAG, "no update");
        if (listener != null) {
            listener.a(NO_UPDATE);
        }
    }
}
