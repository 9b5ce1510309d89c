package tv.galsania.enjoyart.core;

import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.f_2;

public final class ImageLoaderHelper {
    public static int loadCount;

    public static void displayImage(ImageView imageview, String url, d_2 displayimageoptions) {
        // The tag holds the url already shown, so the same image is not loaded twice
        if (imageview.getTag() == null || !imageview.getTag().toString().equals(url))
        {
            imageview.setTag(url);
            f_2.a().a(url, imageview, displayimageoptions, new FadeInImageListener());
        }
    }

}
