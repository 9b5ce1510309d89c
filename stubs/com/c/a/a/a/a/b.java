// Stands in for the image loader's disk cache (com.c.a.a.a.a.b): Universal Image Loader's
// UnlimitedDiskCache in the given directory.
package com.c.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b extends UnlimitedDiskCache {
    public b(File cacheDir) {
        super(cacheDir);
    }
}
