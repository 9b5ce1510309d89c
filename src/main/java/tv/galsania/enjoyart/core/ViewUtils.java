package tv.galsania.enjoyart.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import tv.galsania.enjoyart.R;

/**
 * Sets and drops the images and backgrounds of views. An ImageView gets the image itself, any
 * other view gets it as its background.
 */
public final class ViewUtils {

    /**
     * Shows the image file; a file that cannot be read shows nothing.
     */
    public static void setImage(View view, String file) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(Drawable.createFromPath(file));
        } else {
            setBackgroundImage(view, file);
        }
    }

    public static void setImage(View view, int res) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        } else {
            // A resource on a plain view becomes its background, the same way a file does in the
            // overload above.
            applyBackground(view, res);
        }
    }

    public static void setDefaultImage(ImageView view) {
        view.setImageResource(R.drawable.pic_default);
    }

    public static void applyBackground(View view, int res) {
        view.setBackgroundResource(res);
    }

    public static void setBackgroundImage(View view, String file) {
        view.setBackgroundDrawable(Drawable.createFromPath(file));
    }

    /**
     * Drops what setImage gave the view, so its bitmap can be collected.
     */
    public static void releaseImage(View view) {
        // Must take the same branch as setImage: an ImageView keeps any background set elsewhere,
        // and a plain view loses its background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else {
            releaseBackground(view);
        }
    }

    public static void releaseBackground(View view) {
        view.setBackgroundDrawable(null);
    }
}
