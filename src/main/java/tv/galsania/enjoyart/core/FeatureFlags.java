/*
 * Holds device form flags read from boolean resources, which can differ per device configuration.
 */
package tv.galsania.enjoyart.core;

import android.content.Context;

import tv.galsania.enjoyart.R;

public final class FeatureFlags {
    private static Boolean isTablet = Boolean.valueOf(false);
    private static Boolean isPhone = Boolean.valueOf(false);

    public static void loadFeatureFlags(Context context) {
        // Both start as false until this runs with a context, which replaces them with the
        // resource values.
        isPhone = context.getResources().getBoolean(R.bool.is_phone);
        isTablet = context.getResources().getBoolean(R.bool.is_tablet);
    }

}
