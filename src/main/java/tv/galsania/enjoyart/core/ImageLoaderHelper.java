package tv.galsania.enjoyart.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageLoaderHelper {
    public static int loadCount;

    /**
     * The options may be null, and every load gets a fade-in listener.
     */
    public static void displayImage(ImageView imageview, String url, DisplayImageOptions displayimageoptions) {
        // The tag holds the url already shown, so the same image is not loaded twice
        if (imageview.getTag() == null || !imageview.getTag().toString().equals(url))
        {
            // The tag is set before the load starts, so a repeat call for the same url is skipped
            // even while the first load is still running.
            imageview.setTag(url);
            ImageLoader.getInstance().displayImage(url, imageview, displayimageoptions, new FadeInImageListener());
        }
    }

}
