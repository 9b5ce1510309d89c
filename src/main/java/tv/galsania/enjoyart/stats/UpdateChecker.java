/*
 * Starts the analytics agent and runs the update check under a per-version rule read from remote
 * config. The UpdateConfig value maps app version codes to a mode letter.
 */
package tv.galsania.enjoyart.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {
	private static final String logTag = UpdateChecker.class.getName();

	public static void initAnalytics(Context context) {
		MobclickAgent.c(context);
	}

	public static void checkForUpdate(Context context) {
		String configValue = MobclickAgent.getConfigParams(context, "UpdateConfig");
		Log.d(logTag, "update parameter: " + configValue);
		UmengUpdateAgent.a();
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}

		// A failed package lookup counts as version 0.
		int versionCode = packageInfo != null ? packageInfo.versionCode : 0;

		// Config entries are separated by ';', each one is "versionCode,mode"
		Map<Integer, String> config = new HashMap<Integer, String>();
		if (configValue != null) {
			String[] configs = configValue.split(";");
			// "12,I;13,F" yields {12:"I", 13:"F"}; an entry without a comma or with a non-numeric
			// code throws and is skipped.
			for (int i = 0; (configs != null) && (i < configs.length); i++) {
				try {
					String[] parts = configs[i].split(",");
					if ((parts != null) && (!parts[0].isEmpty()))
						config.put(Integer.valueOf(parts[0]), parts[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// A version with no entry gets null, which is not "I".
		String action = config.get(Integer.valueOf(versionCode));
		// Mode "I" skips the update check entirely; any other value, null included, runs it with
		// the dismiss listener.
		if (!"I".equals(action)) {
			UmengUpdateAgent.setDialogListener(new UpdateDismissListener(action, context));
			UmengUpdateAgent.update(context);
		}
	}
}
