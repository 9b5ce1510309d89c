/*
 * Sends a VideoDetail analytics event with the video's id, title and source.
 */
package tv.galsania.enjoyart.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class VideoDetailReporter {
    public static void reportVideoDetail(Context context, String tvid, String title, PlaySource from) {
        HashMap<String, String> items = new HashMap<>();
        items.put("tvid", tvid);
        items.put("title", title);
        // The enum name is sent as text, so FromFavourite arrives as "FromFavourite".
        items.put("from", from.name());
        MobclickAgent.onEvent(context, "VideoDetail", items);
    }
}
