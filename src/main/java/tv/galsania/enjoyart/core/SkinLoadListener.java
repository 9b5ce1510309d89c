/*
 * Result callback for the skin request that decides whether the offered skin must be downloaded.
 */
package tv.galsania.enjoyart.core;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class SkinLoadListener extends OnResultListener {
    final SkinManager manager;

    SkinLoadListener(SkinManager skinmanager) {
        super();
        manager = skinmanager;
    }

    @Override
    public final void onSuccess(StatusHolder statusholder) {
        AppConfig config = AppConfig.getInstance();
        int number = manager.skin.mBean.number;
        int current = config.skinPrefs.getInt("number", 10000);
        // Download when the server offers a newer skin or the current one is missing on disk
        boolean needsDownload;
        // Offered 12 with current 10 downloads; offered 10 with current 10 and its files present
        // does nothing; offered 10000 never downloads unless above current.
        if (number <= current)
        {
            if (number == 10000)
            {
                needsDownload = false;
            } else if (config.isSkinReady(current))
            {
                needsDownload = false;
            } else
            {
                // Here the offered skin is fetched even when its number is lower than the stored
                // one, because the stored skin's files are incomplete.
                needsDownload = true;
            }
        } else
        {
            needsDownload = true;
        }
        if (needsDownload)
        {
            // The download runs as an AsyncTask; its string array argument is not read.
            new SkinDownloadTask(manager.skin).execute(new String[0]);
        }
    }
}
