package tv.galsania.enjoyart.core;

public final class ApiUrls {
    private static String baseUrl = System.getProperty("enjoyart.api", "http://api.mediahost.example/");

    public static String getTypeListUrl() {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/tv/type20141230").toString();
    }

    public static String getHomeUrl(String tvType) {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/tv/home20141230&id=").append(tvType).toString();
    }

    public static String getSearchUrl(String filter, int page) {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=search/index/index1&info=").append(filter).append("&page=").append(page).append("&pagecount=40").toString();
    }

    public static String getVideoUrl(String tvId, String p1, long p2, String p3, String p4, String p5) {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/tv/video1&vid=").append(tvId).append("&p1=").append(p1).append("&p2=").append(p2).append("&p3=").append(p3).append("&p4=").append(p4).append("&p5=").append(p5).toString();
    }

    public static String getSelectedTvUrl() {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/tv/tvselected20141230").toString();
    }

    public static String getVideoDetailUrl(String id) {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/tv/video&id=").append(id).toString();
    }

    public static String getTvListUrl(String type, int page) {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/tv/lists20141230&type=").append(type).append("&page=").append(page).append("&pagecount=40").toString();
    }

    public static String getSearchKeysUrl() {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=search/index/keys").toString();
    }

    public static String getSrcIdUrl(String vid) {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/tv/getsrcid&vid=").append(vid).toString();
    }

    public static String getAlbumListUrl(String albumId, int page) {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/album/lists&album_id=").append(albumId).append("&page=").append(page).append("&num=40").toString();
    }

    public static String getPicUrl() {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/res/pic").toString();
    }

    public static String getYoukuPlayListUrl(String vid) {
        return System.getProperty("enjoyart.videosite", "http://v.youku.com") + "/player/getPlayList/VideoIDS/" + vid + "/Pf/4/ctype/12/ev/1";
    }

    public static String getAppsUrl(String channel, int page) {
        return (new StringBuilder(String.valueOf(baseUrl))).append("?urlparam=together/res/apps&channel=").append(channel).append("&page=").append(page).append("&num=40").toString();
    }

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
