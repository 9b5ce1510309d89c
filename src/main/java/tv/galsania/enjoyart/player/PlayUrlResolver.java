/*
 * Holds the request objects and intermediate ids that turn a part id into a playable URL. The
 * constructor registers one shared ResolverListener on all five requests, which tells them apart
 * by identity and chains them, and sends the outcome to the UrlCallback. The fields vid, detailId
 * and youkuVid carry state between the chained steps. They are package-private so the listeners in
 * this package can set and read them.
 */
package tv.galsania.enjoyart.player;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructDetail;
import tv.galsania.enjoyart.struct.impl.StructPlayerVid;
import tv.galsania.enjoyart.struct.impl.StructPlayerYouku;
import tv.galsania.enjoyart.struct.impl.StructPlayerYoukuUrl;
import tv.galsania.enjoyart.struct.impl.StructUrlDirect;

/**
 * 播放地址解析
 *
 */
public final class PlayUrlResolver {

    StructDetail detail = new StructDetail();

    StructPlayerVid vidRequest = new StructPlayerVid();

    StructPlayerYouku youkuRequest = new StructPlayerYouku();

    StructPlayerYoukuUrl youkuUrlRequest = new StructPlayerYoukuUrl();

    StructUrlDirect directRequest = new StructUrlDirect();

    UrlCallback callback;

    private OnResultListener listener = new ResolverListener(this);

    String detailId;

    String youkuVid;

    String vid;

    public PlayUrlResolver(final UrlCallback callback) {
        this.callback = callback;
        detail.addOnResultListener(listener);
        vidRequest.addOnResultListener(listener);
        youkuRequest.addOnResultListener(listener);
        youkuUrlRequest.addOnResultListener(listener);
        directRequest.addOnResultListener(listener);
    }

}
