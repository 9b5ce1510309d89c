/*
 * Builds the request URLs for the app's server and names the storage folders it uses. Most URLs
 * share one base address plus a urlparam route and query values.
 */
package tv.galsania.enjoyart.core;

public final class ApiUrls {
    /**
     * Read once at class load from the enjoyart.api system property, with a built-in default when
     * it is unset.
     */
    private static String baseUrl = System.getProperty("enjoyart.api", "http://api.mediahost.example/");

    public static String getTypeListUrl() {
        return baseUrl + "?urlparam=together/tv/type20141230";
    }

    public static String getHomeUrl(String tvType) {
        return baseUrl + "?urlparam=together/tv/home20141230&id=" + tvType;
    }

    public static String getSearchUrl(String filter, int page) {
        // Arguments are joined in as given, with no URL encoding; the search, list and app routes
        // ask for 40 items per page.
        return baseUrl + "?urlparam=search/index/index1&info=" + filter + "&page=" + page + "&pagecount=40";
    }

    public static String getVideoUrl(String tvId, String p1, long p2, String p3, String p4, String p5) {
        // Each value becomes its own query field, so vid=12 and p2=5 yield "&vid=12&p1=...&p2=5"
        // and so on.
        return baseUrl + "?urlparam=together/tv/video1&vid=" + tvId + "&p1=" + p1 + "&p2=" + p2 + "&p3=" + p3 + "&p4=" + p4 + "&p5=" + p5;
    }

    public static String getSelectedTvUrl() {
        return baseUrl + "?urlparam=together/tv/tvselected20141230";
    }

    public static String getVideoDetailUrl(String id) {
        return baseUrl + "?urlparam=together/tv/video&id=" + id;
    }

    public static String getTvListUrl(String type, int page) {
        return baseUrl + "?urlparam=together/tv/lists20141230&type=" + type + "&page=" + page + "&pagecount=40";
    }

    public static String getSearchKeysUrl() {
        return baseUrl + "?urlparam=search/index/keys";
    }

    public static String getSrcIdUrl(String vid) {
        return baseUrl + "?urlparam=together/tv/getsrcid&vid=" + vid;
    }

    public static String getAlbumListUrl(String albumId, int page) {
        return baseUrl + "?urlparam=together/album/lists&album_id=" + albumId + "&page=" + page + "&num=40";
    }

    public static String getPicUrl() {
        return baseUrl + "?urlparam=together/res/pic";
    }

    public static String getYoukuPlayListUrl(String vid) {
        // Uses its own enjoyart.videosite property as the host rather than the shared base.
        return System.getProperty("enjoyart.videosite", "http://v.youku.com") + "/player/getPlayList/VideoIDS/" + vid + "/Pf/4/ctype/12/ev/1";
    }

    public static String getAppsUrl(String channel, int page) {
        return baseUrl + "?urlparam=together/res/apps&channel=" + channel + "&page=" + page + "&num=40";
    }

    /**
     * These paths are relative; callers such as AppConfig and SkinDownloadTask put the external
     * storage root in front.
     */
    public static String getImageCacheDir() {
        return "Studio/Enjoy/ImageCache/";
    }

    public static String getTempDir() {
        return "Studio/Enjoy/Temp/";
    }

    public static String getSkinDir() {
        return "Studio/Paint/Skin/";
    }
}
