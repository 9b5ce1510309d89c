// Stands in for the image loader's loading listener (com.c.a.b.f.c): Universal Image Loader's
// SimpleImageLoadingListener, calling a(View) once the image is shown.
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public abstract class c extends SimpleImageLoadingListener {
    public abstract void a(View view);

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(view);
    }
}
