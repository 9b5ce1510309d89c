// Stands in for the image loader's storage helper (com.c.a.c.g), as Universal Image Loader's
// StorageUtils checks it: may the app write external storage.
package com.c.a.c;

import android.content.Context;
import android.content.pm.PackageManager;

public final class g {
    public static boolean a(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
