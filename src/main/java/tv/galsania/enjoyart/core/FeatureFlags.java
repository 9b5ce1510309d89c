package tv.galsania.enjoyart.core;

import android.content.Context;

public final class FeatureFlags {
    private static Boolean isTablet = Boolean.valueOf(false);
    private static Boolean isPhone = Boolean.valueOf(false);

    public static void loadFeatureFlags(Context context) {
        isPhone = context.getResources().getBoolean(2131165189);
        isTablet = context.getResources().getBoolean(2131165190);
    }

}
