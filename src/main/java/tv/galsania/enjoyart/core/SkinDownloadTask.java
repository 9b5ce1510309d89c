/*
 * Downloads a skin's three images into its numbered folder in the background, then records the
 * skin in the skin preferences. Saving happens only when every file arrived, and the names stored
 * are the ones AppConfig.isSkinReady looks for.
 */
package tv.galsania.enjoyart.core;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.galsania.enjoyart.struct.impl.StructSkin;

final class SkinDownloadTask extends AsyncTask {
    private StructSkin skin;

    SkinDownloadTask(StructSkin structskin) {
        skin = structskin;
    }

    /**
     * The non-short-circuit &= still tries all three downloads after a failure; the result is true
     * only if all succeeded.
     */
    private Boolean downloadAll() {
        boolean complete = downloadFile(skin.mBean.startpage.big, "start_bg");
        complete &= downloadFile(skin.mBean.startpage.small, "start_loading");
        complete &= downloadFile(skin.mBean.play.big, "play_bg");
        return complete;
    }

    private boolean downloadFile(String url, String fileName) {
        InputStream inputStream = null;
        RandomAccessFile target = null;
        try
        {
            URL source = new URL(url);
            // Skin number 12 writes into "<external root>/Studio/Paint/Skin/12"; mkdirs creates
            // any missing folders.
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ApiUrls.getSkinDir() + skin.mBean.number;
            File dir = new File(dirPath);
            dir.mkdirs();
            File file = new File(dir, fileName);
            // The old file is removed first; a new one shorter than it would otherwise keep the
            // old trailing bytes.
            if (file.exists())
            {
                file.delete();
            }
            HttpURLConnection httpurlconnection = (HttpURLConnection) source.openConnection();
            httpurlconnection.setConnectTimeout(60000);
            httpurlconnection.setRequestMethod("GET");
            // Mode "rwd" writes file content through to the device on each write.
            target = new RandomAccessFile(file, "rwd");
            inputStream = httpurlconnection.getInputStream();
            // Copies in 50 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[51200];
            int read;
            while ((read = inputStream.read(buffer)) != -1)
            {
                target.write(buffer, 0, read);
            }
            return true;
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        finally
        {
            // Both streams are closed whether the copy succeeded or failed, and close errors are
            // only printed.
            try
            {
                if (target != null)
                {
                    target.close();
                }
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        }
        // Reached only after an IOException, so a partial file may be left on disk.
        return false;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return downloadAll();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // A skin is recorded only when all its files arrived, so a failed one is fetched again.
        if (!Boolean.TRUE.equals(obj))
        {
            return;
        }
        // Stays 0 when the color is missing or cannot be parsed.
        int color = 0;
        String textColor = skin.mBean.startpage.text_color;
        if (textColor != null && textColor.length() > 0)
        {
            // Drop a leading '#' before parsing the hex value
            String hex;
            if (textColor.charAt(0) == '#')
            {
                hex = textColor.substring(1);
            } else
            {
                hex = textColor;
            }
            try
            {
                // "#FF8800" becomes "FF8800" and parses to 0xFF8800; hex values above 7FFFFFFF
                // throw and leave 0.
                color = Integer.parseInt(hex, 16);
            }
            catch (NumberFormatException numberformatexception)
            {
                numberformatexception.printStackTrace();
            }
        }
        AppConfig config = AppConfig.getInstance();
        int number = skin.mBean.number;
        String text = skin.mBean.startpage.text;
        // OR-ing in 0xff000000 makes the color opaque, so 0xFF8800 is stored as 0xFFFF8800 and an
        // unparsed color as opaque black.
        config.skinPrefs.edit().putInt("number", number).putString("start_bg", "start_bg").putString("start_loading", "start_loading").putString("play_bg", "play_bg").putString("start_text", text).putInt("start_text_color", color | 0xff000000).commit();
    }
}
