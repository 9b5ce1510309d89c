/*
 * Robolectric test of AppActivity's list of apps. It installs two packages in the shadow package
 * manager, checks each cell's status icon, then follows one app from a click through a download to
 * the installer. ShadowDownloadManager records the request, and the test sets its progress by
 * hand. It then announces the progress with a content change and the finish with a completion
 * broadcast, the two signals the activity is seen to react to. Each step waits through Host.await,
 * which runs the main looper.
 */
package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** The device has the app installed at the version given, with a launcher activity. */
    private static void install(String packageName, int version) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = version;
        packages.installPackage(info);
        // A launcher activity is added because getLaunchIntentForPackage looks for an ACTION_MAIN
        // activity in the launcher category; without one it returns null and the launch at the end
        // would find nothing.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    private static int icon(ViewGroup list, int position) {
        ImageView icon = list.getChildAt(position).findViewById(R.id.status_icon);
        // Gives the resource id that the shown drawable was made from, or 0 when the cell has no
        // icon.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void apps() throws Exception {
        install("tv.galsania.demo.app01", 2);
        install("tv.galsania.demo.app02", 1);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.list);
        // Waits for an icon as well as for cells, so that the status checks below do not read a
        // first cell that has no icon yet.
        Host.await(() -> list.getChildCount() > 0 && icon(list, 0) != 0);
        assertEquals(40, list.getChildCount());
        assertEquals("Art App 01", FilterActivityTest.cell(list, 0));
        assertEquals(R.drawable.ic_checkmark, icon(list, 0));
        assertEquals(R.drawable.ic_arrow, icon(list, 1));
        // app01, installed at the listed version, shows the checkmark; app02, installed at version
        // 1, shows the arrow; the fourth cell, app04, is not installed and shows no icon.
        assertEquals(0, icon(list, 3));

        // Not installed: a click enqueues the apk's download
        list.getChildAt(3).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloads.query(new DownloadManager.Query());
        cursor.moveToFirst();
        // The only download enqueued so far is this one, so the first row's id belongs to the
        // request just made.
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        cursor.close();
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        ShadowDownloadManager.ShadowRequest download = shadowOf(request);
        assertEquals("/apk/tv.galsania.demo.app04.apk", download.getUri().getPath());
        assertEquals("Art App 04", download.getTitle().toString());

        // The device's download manager reports progress through the downloads content
        download.setTotalSize(1000);
        // 250 of 1000 bytes: the cell should read 25%, and its bar should stand at a quarter of
        // whatever its maximum is, e.g. 25 of 100.
        download.setBytesSoFar(250);
        download.setStatus(DownloadManager.STATUS_RUNNING);
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        TextView percent = list.getChildAt(3).findViewById(R.id.progress_text);
        Host.await(() -> percent.getVisibility() == View.VISIBLE);
        assertEquals("25%", percent.getText().toString());
        ProgressBar bar = list.getChildAt(3).findViewById(R.id.progress_bar);
        assertEquals(bar.getMax() / 4, bar.getProgress());

        // and its completion by broadcast: the apk goes to the installer
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The progress text hides once the completion broadcast is handled, which is the sign to
        // look for the installer intent.
        Host.await(() -> percent.getVisibility() != View.VISIBLE);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer is given the file the download manager wrote to, not the server URL.
        assertEquals(download.getDestination(), installer.getData());

        // An installed app at the listed version is launched
        list.getChildAt(0).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("tv.galsania.demo.app01", launch.getComponent().getPackageName());
    }
}
