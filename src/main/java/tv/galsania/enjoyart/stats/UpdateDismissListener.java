package tv.galsania.enjoyart.stats;

import android.app.Activity;
import android.content.Context;

final class UpdateDismissListener implements com.umeng.update.a_2 {
    private final String action;
    private final Context context;

    UpdateDismissListener(String s, Context context1) {
        action = s;
        context = context1;
    }

    @Override
    public final void a(int i) {
        switch (i) {
            case 5:
                break;
            default:
                // Mode "F" closes the calling activity when the update dialog is left
                if ("F".equals(action)) {
                    ((Activity) context).finish();
                }
                break;
        }
    }
}
