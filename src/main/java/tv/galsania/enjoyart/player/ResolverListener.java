/*
 * Drives the URL resolution chain by reacting to each finished request of its PlayUrlResolver. The
 * chain runs detail, then vid lookup, then either the Youku path (youkuRequest followed by
 * youkuUrlRequest) or the direct request, and ends with callback.onResult(true, url). Requests are
 * identified by reference equality against the resolver's fields. A request error, or any
 * exception while reading a result, reports onResult(false, null).
 */
package tv.galsania.enjoyart.player;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.base.StatusHolder;

final class ResolverListener extends OnResultListener {

    final PlayUrlResolver resolver;

    ResolverListener(final PlayUrlResolver resolver) {
        super();
        this.resolver = resolver;
    }

    @Override
    public final void onSuccess(final StatusHolder holder) {
        try {
            if (holder == resolver.detail) {
                // Takes the first value of the first inner map in scene_to_id; which entry counts
                // as first depends on the map's iteration order. An empty map throws
                // NoSuchElementException, which the catch below turns into a failure result.
                resolver.detailId = resolver.detail.mBean.scene_to_id.entrySet().iterator()
                        .next().getValue().entrySet().iterator().next().getValue().id;
                resolver.vidRequest.setId(resolver.detailId);
                resolver.vidRequest.request();
            } else if (holder == resolver.vidRequest) {
                // The type is compared case-insensitively with youku. A null type throws, which
                // also ends in a failure result.
                final boolean isYouku = resolver.vidRequest.mBean.type.toLowerCase().equals("youku");
                if (isYouku) {
                    resolver.youkuVid = resolver.vidRequest.mBean.src_vid;
                    resolver.youkuRequest.setId(resolver.youkuVid);
                    resolver.youkuRequest.request();
                } else {
                    // The direct request is keyed by detailId, not by the Youku source vid.
                    resolver.directRequest.setVid(resolver.detailId);
                    resolver.directRequest.request();
                }
            } else if (holder == resolver.youkuRequest) {
                resolver.youkuUrlRequest.setParameters(resolver.detailId, resolver.youkuVid,
                        resolver.youkuRequest.mBean.ip, resolver.youkuRequest.mBean.ep);
                resolver.youkuUrlRequest.request();
            } else if (holder == resolver.youkuUrlRequest) {
                resolver.callback.onResult(true, resolver.youkuUrlRequest.mUrl);
            } else if (holder == resolver.directRequest) {
                // Uses the value of the first entry in the mUrl map as the playback address.
                final String directUrl = resolver.directRequest.mUrl.entrySet().iterator().next()
                        .getValue();
                resolver.callback.onResult(true, directUrl);
            }
        } catch (final Exception e) {
            resolver.callback.onResult(false, null);
        }
    }

    @Override
    public final void onError(final StatusHolder holder) {
        resolver.callback.onResult(false, null);
    }

}
