/*
 * Looks up installed version codes for the given package names off the main thread, then merges
 * them into AppActivity.installedVersions and redraws the list on the main thread.
 */
package tv.galsania.enjoyart.activity;

import android.os.AsyncTask;

import java.util.HashMap;

final class AppLoadTask extends AsyncTask<String, Integer, Object> {
	final AppActivity activity;

	AppLoadTask(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(String... params) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (String packageName: params) {
			int version = AppActivity.installedVersionOf(activity, packageName);
			// Only versions above zero are kept, so packages reported as zero or below are left
			// out and show as not installed.
			if (version > 0) {
				map.put(packageName, version);
			}
		}
		return map;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		HashMap<String, Integer> map = (HashMap<String, Integer>) result;
		// putAll merges into the cache, leaving entries for other packages as they were.
		activity.installedVersions.putAll(map);
		activity.adapter.notifyDataSetChanged();
	}
}
