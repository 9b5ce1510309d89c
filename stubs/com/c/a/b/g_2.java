// Stands in for the image loader's configuration (com.c.a.b.g_2): it holds Universal Image
// Loader's ImageLoaderConfiguration.
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class g_2 {
    final ImageLoaderConfiguration a;

    g_2(ImageLoaderConfiguration configuration) {
        a = configuration;
    }
}
