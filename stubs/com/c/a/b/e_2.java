// Stands in for the image loader's display options builder (com.c.a.b.e_2): Universal Image
// Loader's DisplayImageOptions.Builder, filled from the fields the callers set.
package com.c.a.b;

import android.graphics.Bitmap;

import com.c.a.b.a.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class e_2 extends DisplayImageOptions.Builder {
    /** drawables shown while loading, for an empty url, on failure */
    public int a;
    public int b;
    public int c;
    /** cache on disk, in memory */
    public boolean g;
    public boolean i;
    public e j;

    public e_2 a(Bitmap.Config config) {
        bitmapConfig(config);
        return this;
    }

    public d_2 a() {
        showImageOnLoading(a).showImageForEmptyUri(b).showImageOnFail(c).cacheOnDisk(g).cacheInMemory(i);
        if (j != null) {
            imageScaleType(ImageScaleType.valueOf(j.name()));
        }
        return new d_2(build());
    }
}
