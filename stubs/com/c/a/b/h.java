// Stands in for the image loader's configuration builder (com.c.a.b.h): Universal Image Loader's
// ImageLoaderConfiguration.Builder.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class h extends ImageLoaderConfiguration.Builder {
    public h(Context context) {
        super(context);
    }

    /** Loader threads run below normal priority. */
    public h a() {
        threadPriority(Thread.NORM_PRIORITY - 2);
        return this;
    }

    /** One size of each image is kept in memory. */
    public h b() {
        denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** Three loader threads. */
    public h c() {
        threadPoolSize(3);
        return this;
    }

    public h a(MemoryCache cache) {
        memoryCache(cache);
        return this;
    }

    public h a(FileNameGenerator generator) {
        diskCacheFileNameGenerator(generator);
        return this;
    }

    public h a(com.c.a.b.a.h order) {
        tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    public h a(d_2 options) {
        defaultDisplayImageOptions(options.a);
        return this;
    }

    public h a(DiskCache cache) {
        diskCache(cache);
        return this;
    }

    public g_2 d() {
        return new g_2(build());
    }
}
