/*
 * Holds the app's two preference stores and answers questions about the downloaded skin. A skin
 * lives in a numbered folder under external storage, and the skin store records its number and
 * file names. The constructor must run before getInstance, because only it sets the static
 * application reference.
 */
package tv.galsania.enjoyart.core;

import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.lang.ref.WeakReference;

import tv.galsania.enjoyart.MvApplication;
import tv.galsania.enjoyart.R;

public final class AppConfig {
    /**
     * Weak, so the config does not keep the application alive; getInstance fails if the reference
     * has been cleared.
     */
    public static WeakReference<MvApplication> appRef;
    public SharedPreferences prefs;
    public SharedPreferences skinPrefs;

    public AppConfig(MvApplication mvapplication) {
        prefs = mvapplication.getSharedPreferences("config", 0);
        skinPrefs = mvapplication.getSharedPreferences("skin", 0);
        appRef = new WeakReference<>(mvapplication);
    }

    public static AppConfig getInstance() {
        return appRef.get().getServices();
    }

    /**
     * Skin 12 resolves to "<external root>/Studio/Paint/Skin/12", the same folder SkinDownloadTask
     * writes to.
     */
    private static String getSkinDirectoryFor(int i) {
        return (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append("/").append(ApiUrls.getSkinDir()).append(i).toString();
    }

    /**
     * Ready means the folder exists and all three recorded names (start_bg, start_loading,
     * play_bg) are set and exist as files in it; the first gap returns false.
     */
    public final boolean isSkinReady(int i) {
        String dir = getSkinDirectoryFor(i);
        if (!new File(dir).exists())
        {
            return false;
        }
        String name = skinPrefs.getString("start_bg", null);
        if (name == null || !new File(dir, name).exists())
        {
            return false;
        }
        name = skinPrefs.getString("start_loading", null);
        if (name == null || !new File(dir, name).exists())
        {
            return false;
        }
        name = skinPrefs.getString("play_bg", null);
        if (name == null || !new File(dir, name).exists())
        {
            return false;
        } else
        {
            return true;
        }
    }

    public final boolean isCurrentSkinReady() {
        // The stored skin number defaults to 10000 when none has been saved.
        return isSkinReady(skinPrefs.getInt("number", 10000));
    }

    public final String getStartLoadingPath() {
        return (new StringBuilder(String.valueOf(getSkinDirectory()))).append("/").append(skinPrefs.getString("start_loading", null)).toString();
    }

    public final int getStartTextColor() {
        // Falls back to the default_start_text_color resource when no skin color is saved.
        return skinPrefs.getInt("start_text_color", appRef.get().getResources().getColor(R.color.default_start_text_color));
    }

    public final String getSkinDirectory() {
        return getSkinDirectoryFor(skinPrefs.getInt("number", 10000));
    }
}
