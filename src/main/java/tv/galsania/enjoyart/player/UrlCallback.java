package tv.galsania.enjoyart.player;

/**
 * 地址获取完毕的回调处理
 *
 */
public interface UrlCallback {

    /**
     * 播放地址获取完毕回调。
     *
     * @param success 是否成功
     * @param direct  成功时表示播放地址，失败时为null
     */
    void onResult(Boolean success, String direct);

}
