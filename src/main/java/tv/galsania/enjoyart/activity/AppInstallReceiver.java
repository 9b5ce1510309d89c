/*
 * Keeps AppActivity's installedVersions cache and list rows in step with system broadcasts. A
 * finished download is passed to AppActivity.installDownloaded. An added or changed package
 * records the listed version for matching items and reports an "InstallApp" event. A removed
 * package drops its cache entry and redraws the list.
 */
package tv.galsania.enjoyart.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import tv.galsania.enjoyart.struct.impl.StructApp;

final class AppInstallReceiver extends BroadcastReceiver {
	final AppActivity activity;

	AppInstallReceiver(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// The default -1 is returned when the broadcast carries no download id extra.
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			AppActivity.installDownloaded(activity, downloadId);
		} else if (intent.getAction()
				.equals(Intent.ACTION_PACKAGE_ADDED)
				|| intent.getAction()
						.equals(Intent.ACTION_PACKAGE_CHANGED)) {
			// Package broadcasts carry data such as "package:com.example.app"; removing the prefix
			// leaves "com.example.app".
			String packageName = intent.getDataString().replace("package:", "");
			// Every item with a matching package is handled, so duplicate entries are each cached,
			// refreshed and reported.
			for (int i = 0; i < activity.app.mList.size(); i++) {
				StructApp.StructBean.ItemBean bean = activity.app.mList
						.get(i);
				if (bean.app_package_name.equals(packageName)) {
					// Cache
					activity.installedVersions.put(packageName, Integer.valueOf(bean.app_version));

					activity.adapter.notifyItemChanged(i);

					// Report
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("packagename", packageName);
					MobclickAgent.onEvent(activity, "InstallApp", map);
				}
			}
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String packageName = intent.getDataString().replace("package:", "");
			// remove returns null when the package was not cached, and then no row depends on it,
			// so the redraw is skipped.
			Integer version = activity.installedVersions.remove(packageName);
			if (version != null)
				activity.adapter.notifyDataSetChanged();
		}
	}
}
