// Stands in for the image loader's memory cache (com.c.a.a.b.a.c): Universal Image Loader's
// LruMemoryCache, sized at an eighth of the heap.
package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class c extends LruMemoryCache {
    public c() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }
}
