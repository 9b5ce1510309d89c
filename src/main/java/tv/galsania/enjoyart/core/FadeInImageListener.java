/*
 * Image load callback that fades a view to full opacity over 200 ms once its image has loaded.
 */
package tv.galsania.enjoyart.core;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class FadeInImageListener extends SimpleImageLoadingListener {
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view != null)
        {
            view.animate().alpha(1.0F).setDuration(200L).start();
        }
    }
}
