/*
 * App catalogue grid that also downloads and installs packages. StructApp supplies the pages, and
 * each newly added page's package names go to AppLoadTask. Downloads are tracked in two maps:
 * downloadTasks (download id to DownloadState) and downloadIds (adapter position to download id).
 * A content observer on the downloads provider drives updateDownloadProgress, which reports each
 * tracked row to the handler. A broadcast receiver hears completed downloads and package changes.
 * installDownloaded hands a finished APK to the installer and clears both map entries.
 */
package tv.galsania.enjoyart.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructApp;

public class AppActivity extends PagedListActivity {

    StructApp app;

    /**
     * Content URI of the app's own downloads; the observer watches it together with its
     * descendants.
     */
    private static Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");

    HashMap<String, Integer> installedVersions = new HashMap<String, Integer>();
    HashMap<Long, DownloadState> downloadTasks = new HashMap<Long, DownloadState>();
    /**
     * Reverse index of downloadTasks keyed by list position; both maps must be updated together.
     */
    HashMap<Integer, Long> downloadIds = new HashMap<Integer, Long>();

    DownloadManager downloadManager;

    Handler handler = new AppHandler(this);

    private BroadcastReceiver receiver = new AppInstallReceiver(this);
    private AppContentObserver observer;

    /**
     * Returns the versionCode, or 0 when NameNotFoundException reports the package as not
     * installed.
     */
    private int getInstalledVersion(final String packageName) {
        int version = 0;
        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    static int installedVersionOf(final AppActivity activity, final String packageName) {
        return activity.getInstalledVersion(packageName);
    }

    /**
     * Does nothing for an untracked id. Otherwise it opens the APK at the recorded local URI with
     * the package installer, forgets the task in both maps and has the adapter rebind that
     * position.
     */
    static void installDownloaded(final AppActivity activity, final long id) {
        final DownloadState task = activity.downloadTasks.get(id);
        if (task != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(task.localUri), "application/vnd.android.package-archive");
            activity.startActivity(intent);
            activity.downloadTasks.remove(Long.valueOf(id));
            activity.downloadIds.remove(Integer.valueOf(task.position));
            activity.adapter.notifyItemChanged(task.position);
        }
    }

    private OnResultListener appListener = new AppResultListener(this);

    /**
     * Same state handling as the other paged lists: request when lazy, show the error screen only
     * when there are no items, and update the count and the total in the title on a new result.
     */
    final void refreshView() {
        if (app.isLazy()) {
            loadingView.showLoading();
            loadingView.getDataView().setVisibility(View.INVISIBLE);
            app.request();
        } else if (app.isError()) {
            if (app.mList.size() == 0) {
                loadingView.showError();
            }
        } else if (app.isNew()) {
            if (app.isEmpty()) {
                loadingView.showEmpty();
            } else {
                loadingView.showNormal();
                loadingView.getDataView().setVisibility(View.VISIBLE);
            }

            updateItemCount();
            setTitleText(getString(R.string.fmt_album, app.getTotalCount()));
        } else if (app.isEmpty())
            loadingView.showEmpty();

        onScrollSettled();
    }

    static void updateDownloadProgress(final AppActivity activity) {
        // An unfiltered query returns every download the DownloadManager reports for the app; rows
        // whose id is not in downloadTasks are skipped.
        final DownloadManager.Query query = new DownloadManager.Query();
        final Cursor cursor = activity.downloadManager.query(query);
        // These strings are the DownloadManager column names for id, status, total size, bytes so
        // far, title and local URI.
        final int idColumn = cursor.getColumnIndex("_id");
        final int statusColumn = cursor.getColumnIndex("status");
        final int totalColumn = cursor.getColumnIndex("total_size");
        final int downloadedColumn = cursor.getColumnIndex("bytes_so_far");
        final int titleColumn = cursor.getColumnIndex("title");
        final int uriColumn = cursor.getColumnIndex("local_uri");
        while (cursor.moveToNext()) {
            final long id = cursor.getLong(idColumn);
            final DownloadState task = activity.downloadTasks.get(id);
            if (task != null) {
                task.totalBytes = cursor.getLong(totalColumn);
                task.downloadedBytes = cursor.getLong(downloadedColumn);
                task.status = cursor.getInt(statusColumn);
                task.title = cursor.getString(titleColumn);
                task.localUri = cursor.getString(uriColumn);
                // failed downloads are reported with 11, all others with 10
                if (task.status == DownloadManager.STATUS_FAILED) {
                    // arg1 carries the task's adapter position.
                    activity.handler.sendMessage(Message.obtain(activity.handler, 11, task.position, 0));
                } else {
                    activity.handler.sendMessage(Message.obtain(activity.handler, 10, task.position, 0));
                }
            }
        }
        cursor.close();
    }

    @Override
    protected final void onLoadMore() {
        if (!app.isFetching())
            app.request();
    }

    @Override
    public final void applyFocusScale(View v, boolean hasFocus) {
        if (hasFocus) {
            v.animate().scaleX(1.1f).scaleY(1.1f).start();
        } else {
            v.animate().scaleX(1.0f).scaleY(1.0f).start();
        }
    }

    @Override
    protected final PagedAdapter createAdapter() {
        return new AppAdapter(this);
    }

    @Override
    protected final void initViews() {
        // Five columns of square items, set before super.initViews() so they are in place when the
        // inherited setup runs.
        columns = 5;
        itemRatio = 1;
        super.initViews();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // Two filters are needed because a filter with a data scheme does not match intents
        // without data, such as the download-complete broadcast. Package broadcasts carry package:
        // URIs, so their filter needs that scheme to match.
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");

        // One receiver is registered twice; the single unregisterReceiver in onDestroy removes
        // both registrations.
        registerReceiver(receiver, filter);
        registerReceiver(receiver, intentFilter);

        observer = new AppContentObserver(this, handler);
        getContentResolver().registerContentObserver(DOWNLOADS_URI, true, observer);
    }

    @Override
    protected final int updateItemCount() {
        // The returned value is treated as the number of trailing adapter items just added, and
        // only those backed by data get a package lookup. Example: 15 items, end 5 and 12 data
        // rows give start 10 and count min(5, 2) = 2, so the packages at positions 10 and 11 are
        // loaded.
        final int end = super.updateItemCount();

        if (end > 0) {
            final int start = adapter.getItemCount() - end;
            final int count = Math.min(end, Math.max(0, adapter.getDataCount() - start));

            if (count > 0) {
                final String[] packages = new String[count];
                for (int i = 0; i < count; i++)
                    packages[i] = app.mList.get(start + i).app_package_name;
                new AppLoadTask(this).execute(packages);
            }
        }

        return end;
    }

    @Override
    protected void onCreate(final Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_app);
        initViews();

        app = new StructApp(getString(R.string.params_app));
        app.addOnResultListener(appListener);
        refreshView();
    }

    @Override
    protected void onDestroy() {
        // All three registrations are undone here so no callback reaches a destroyed activity.
        app.removeOnResultListener(appListener);
        unregisterReceiver(receiver);
        getContentResolver().unregisterContentObserver(observer);
        super.onDestroy();
    }
}
