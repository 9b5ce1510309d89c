/*
 * Sets up application-wide state. onCreate builds the AppConfig, loads feature flags, configures
 * the Universal Image Loader singleton with a memory cache and an unbounded disk cache, and stores
 * the screen width in ImageLoaderHelper.loadCount. ImageLoader must be initialised before any
 * image is displayed, which is why this happens in onCreate. StructHome and StructTypes live here
 * so every screen shares the same instances. Their getters build them lazily, and resetStructs
 * drops both together.
 */
package tv.galsania.enjoyart;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import tv.galsania.enjoyart.struct.impl.StructHome;
import tv.galsania.enjoyart.struct.impl.StructTypes;
import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.core.AppConfig;
import tv.galsania.enjoyart.core.FeatureFlags;
import tv.galsania.enjoyart.core.ImageLoaderHelper;

public class MvApplication extends Application {
    private File cacheDir;

    private AppConfig services;

    public final AppConfig getServices() {
        return services;
    }

    private StructHome home;
    private StructTypes types;

    /**
     * Created on first call; the same instance is returned until resetStructs clears it.
     */
    public final StructHome getStructHome() {
        if (home == null) {
            home = new StructHome();
        }
        return home;
    }

    public final StructTypes getStructTypes() {
        if (types == null) {
            types = new StructTypes();
        }
        return types;
    }

    /**
     * Only nulls the references, so the next getStructHome or getStructTypes call builds a fresh
     * struct; code still holding the old objects keeps them.
     */
    public final void resetStructs() {
        home = null;
        types = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        services = new AppConfig(this);

        FeatureFlags.loadFeatureFlags(this);

        final Context appContext = getApplicationContext();
        final String dirName = ApiUrls.getImageCacheDir();
        // external storage when it is mounted and writable for the app, else the app's cache dir
        cacheDir = StorageUtils.getOwnCacheDirectory(appContext, dirName);

        // Default options for every display call: the placeholder drawable covers empty URIs,
        // failures and loading, and results are kept both in memory and on disk.
        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.pic_default);
        builder.showImageOnFail(R.drawable.pic_default);
        builder.showImageOnLoading(R.drawable.pic_default);
        builder.cacheInMemory(true);
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1280x720 bitmap takes
        // about 1.8 MB instead of 3.7 MB.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        final DisplayImageOptions options = builder.build();

        // The memory cache gets one eighth of the heap limit, e.g. 32 MB when maxMemory is 256 MB.
        // Workers run at priority 3 (NORM_PRIORITY 5 minus 2), and the deny call keeps only one
        // decoded size per image URI in memory.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .threadPoolSize(3)
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8)))
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(options)
                .diskCache(new UnlimitedDiskCache(cacheDir)).build();

        ImageLoader.getInstance().init(config);

        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        ImageLoaderHelper.loadCount = dm.widthPixels;
    }
}
