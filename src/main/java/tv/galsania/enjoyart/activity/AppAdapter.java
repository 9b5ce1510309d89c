/*
 * Binds the app-store list held by AppActivity to a paged RecyclerView, showing each app's icon,
 * name, download progress and install status. A click either launches the installed app or queues
 * a DownloadManager download. The activity owns the shared state: app (the paged list),
 * downloadIds (list position to download id), downloadTasks (download id to DownloadState) and
 * installedVersions (package name to installed version code). This adapter reads all four and
 * writes the two download maps when it queues a download.
 */
package tv.galsania.enjoyart.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ImageLoaderHelper;
import tv.galsania.enjoyart.struct.impl.StructApp;
import tv.galsania.enjoyart.widget.PageViewHolder;

final class AppAdapter extends PagedAdapter {
	final AppActivity activity;

	AppAdapter(AppActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public final PageViewHolder createItemHolder(ViewGroup parent, int type) {
		View view = null;
		// -1 is the footer item type
		if (type == -1) {
			view = LayoutInflater.from(activity).inflate(R.layout.app_footer,
					parent, false);
		} else {
			view = LayoutInflater.from(activity).inflate(R.layout.app_item,
					parent, false);
		}
		// Footer and item views are both wrapped in an AppViewHolder, so one holder type serves
		// every row.
		return new AppViewHolder(activity, view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PageViewHolder viewHolder = (PageViewHolder) holder;
		// Footer positions carry no data, so only item positions are bound.
		if (getItemViewType(position) != -1) {
			StructApp.StructBean.ItemBean data = activity.app.mList
					.get(position);
			ImageLoaderHelper.displayImage(((PagedItemViewHolder) viewHolder).imageView,
					data.app_picture, null);
			((PagedItemViewHolder) viewHolder).titleView.setText(data.app_name);

			// No entry in downloadIds means no queued download for this position, so the progress
			// views are hidden; recycled holders need this reset.
			Long did = (Long) activity.downloadIds.get(position);
			if (did == null) {
				((AppViewHolder) viewHolder).progressBar.setVisibility(View.INVISIBLE);
				((AppViewHolder) viewHolder).progressText.setVisibility(View.INVISIBLE);
			} else {
				DownloadState state =  (DownloadState) activity.downloadTasks.get(did);
				((AppViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
				((AppViewHolder) viewHolder).progressText.setVisibility(View.VISIBLE);
				((AppViewHolder) viewHolder).progressBar.setProgress((int) (state.downloadedBytes * ((AppViewHolder) viewHolder).progressBar.getMax() / state.totalBytes));
				((AppViewHolder) viewHolder).progressText.setText(String.valueOf(100 * state.downloadedBytes / state.totalBytes) + "%");
			}

			// app_version is parsed from a string and compared with the cached installed version.
			// If the app is not installed there is no icon, an older install shows the arrow, and
			// an equal or newer one shows the checkmark.
			Integer version = (Integer) activity.installedVersions.get(data.app_package_name);
			if (version == null) {
				((AppViewHolder) viewHolder).statusIcon.setImageDrawable(null);
			} else if (version < Integer.valueOf(data.app_version)) {
				((AppViewHolder) viewHolder).statusIcon.setImageResource(R.drawable.ic_arrow);
			} else {
				((AppViewHolder) viewHolder).statusIcon.setImageResource(R.drawable.ic_checkmark);
			}
		}
	}

	@Override
	public final int getDataCount() {
		return activity.app == null ? 0 : activity.app.getCurrentTotalCount();
	}

	@Override
	public final int getTotalCount() {
		return activity.app == null ? 0 : activity.app.getTotalCount();
	}

	@Override
	public final void onItemClick(int position) {
		final StructApp.StructBean.ItemBean item = activity.app.getItem(position);
		// Uses the same test as the status icon: if the app is installed at the listed version or
		// newer, open it instead of downloading.
		if (activity.installedVersions.containsKey(item.app_package_name)
				&& activity.installedVersions.get(item.app_package_name) >= Integer
						.valueOf(item.app_version)) {
			Intent mainIntent = activity.getPackageManager()
					.getLaunchIntentForPackage(item.app_package_name);
			activity.startActivity(mainIntent);
		} else {
			// A position already in downloadIds has a queued download, so repeated clicks do not
			// enqueue it twice.
			if (!activity.downloadIds.containsKey(position)) {
				File dir = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				// Makes sure the public Downloads directory exists before DownloadManager writes
				// into it.
				dir.mkdirs();
				DownloadManager.Request request = new DownloadManager.Request(
						Uri.parse(item.app_download_url));
				request.setTitle(item.app_name);
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
				// The file name joins name and version, so "Foo" with version "12" is saved as
				// "Foo12.apk".
				request.setDestinationInExternalPublicDir(
						Environment.DIRECTORY_DOWNLOADS,
						item.app_name + item.app_version + ".apk");
				long downloadId = activity.downloadManager.enqueue(request);
				// Both maps are filled here. Progress updates keyed by download id can find the
				// position, and the binder keyed by position can find the state.
				activity.downloadIds.put(position, downloadId);
				// Add these ids to map
				DownloadState state = new DownloadState(
						this.activity, position);
				activity.downloadTasks.put(downloadId, state);

				// Report DownloadApp
				boolean isUpdate = activity.installedVersions.containsKey(item.app_package_name)
						&& activity.installedVersions.get(item.app_package_name) < Integer
								.valueOf(item.app_version);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("name", item.app_name);
				map.put("packagename", item.app_package_name);
				map.put("NewOrUpdate", isUpdate ? "update" : "new");
				// Reports a "DownloadApp" event with the name, package name and whether it is a
				// new install or an update.
				MobclickAgent.onEvent(activity, "DownloadApp", map);
			}
		}
	}
}
