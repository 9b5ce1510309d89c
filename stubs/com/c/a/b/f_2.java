// Stands in for the image loader (com.c.a.b.f_2): Universal Image Loader's ImageLoader.
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class f_2 {
    private static final f_2 instance = new f_2();

    /** The one loader. */
    public static f_2 a() {
        return instance;
    }

    public void a(g_2 config) {
        ImageLoader.getInstance().init(config.a);
    }

    /** Loads an http or drawable://<id> url into the view; null options take the configured ones. */
    public void a(String url, ImageView view, d_2 options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, view, options == null ? null : options.a, listener);
    }
}
