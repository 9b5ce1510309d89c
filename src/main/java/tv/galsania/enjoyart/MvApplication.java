package tv.galsania.enjoyart;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.c.a.b.a.e;
import com.c.a.b.a.h;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.c.a.c.g;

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
        File path = null;
        // use the external storage only when it is mounted and writable for the app
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && g.a(appContext)) {
            path = new File(Environment.getExternalStorageDirectory(), dirName);
        }
        cacheDir = path != null && (path.exists() || path.mkdirs()) ? path : appContext.getCacheDir();

        final e_2 builder = new e_2();
        builder.b = R.drawable.pic_default;
        builder.c = R.drawable.pic_default;
        builder.a = R.drawable.pic_default;
        builder.i = true;
        final e_2 configured = builder.a(Bitmap.Config.RGB_565);
        configured.g = true;
        configured.j = e.IN_SAMPLE_INT;
        final d_2 options = configured.a();

        final g_2 config = new com.c.a.b.h(appContext).a().b().c()
                .a(new com.c.a.a.b.a.c())
                .a(new com.c.a.a.a.b.c())
                .a(h.FIFO).a(options).a(new com.c.a.a.a.a.b(cacheDir)).d();

        f_2.a().a(config);

        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        ImageLoaderHelper.loadCount = dm.widthPixels;
    }
}
