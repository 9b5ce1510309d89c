/*
 * Shows the splash screen while startup work runs. It sets up analytics, stores device details in
 * preferences, starts loading the type and home data through the application's structs, and
 * requests the current skin. The background, loading image and text come from the downloaded skin
 * when it is ready, and otherwise from built-in defaults. A runnable is posted to fire after
 * SPLASH_DELAY milliseconds, and startHome opens the main screen and finishes this one.
 */
package tv.galsania.enjoyart.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import tv.galsania.enjoyart.MvApplication;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.AppConfig;
import tv.galsania.enjoyart.core.DeviceInfo;
import tv.galsania.enjoyart.core.SkinManager;
import tv.galsania.enjoyart.core.ViewUtils;
import tv.galsania.enjoyart.stats.UpdateChecker;
import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructHome;
import tv.galsania.enjoyart.struct.impl.StructTypes;

public class StartActivity extends BaseActivity {
    // Splash screen delay initialization
    private static int SPLASH_DELAY = 2000;
    private View rootView;
    private ImageView splashImage;
    private TextView splashText;

    StructHome homeStruct;
    StructTypes typesStruct;
    boolean delayDone = false;

    /**
     * Returns 0 when the package info cannot be read; the exception is only printed.
     */
    private int getVersionCode() {
        int versionCode = 0;
        PackageInfo info = null;
        PackageManager pm = getPackageManager();
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    final void startHome() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so going back from the main screen
        // does not return here.
        finish();
    }

    /**
     * Only records that the splash delay has elapsed; delayDone starts false.
     */
    final void onDelayFinished() {
        delayDone = true;
    }

    @Override
    public void onBackPressed() {
        // 启动页禁止响应后退
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.b();
        MobclickAgent.a();
        UpdateChecker.initAnalytics(this);

        // The MAC address is stored once found (null stores nothing); later launches keep it.
        if (AppConfig.getInstance().prefs.getString("mac", null) == null) {
            AppConfig.getInstance().prefs.edit()
                    .putString("mac", DeviceInfo.getMacAddress()).commit();
        }

        // Unlike the MAC address, the version and channel are rewritten on every launch.
        AppConfig.getInstance().prefs.edit().putInt("version", getVersionCode()).commit();
        AppConfig.getInstance().prefs.edit()
                .putString("channel", getString(R.string.channelName)).commit();

        // MainActivity uses the same application getters and attaches its own listener to these
        // structs.
        typesStruct = ((MvApplication) getApplication()).getStructTypes();
        homeStruct = ((MvApplication) getApplication()).getStructHome();

        typesStruct.addOnResultListener(resultListener);
        homeStruct.addOnResultListener(resultListener);

        // The requests start before the layout is set, so loading overlaps the splash delay.
        typesStruct.request();
        homeStruct.request();

        setContentView(R.layout.activity_start);

        rootView = findViewById(R.id.root);

        splashImage = (ImageView) findViewById(R.id.loading);
        splashText = (TextView) findViewById(R.id.title);

        if (AppConfig.getInstance().isCurrentSkinReady()) {
            AppConfig config = AppConfig.getInstance();
            // The skin background is a file in the skin directory named by the start_bg skin
            // preference. The text falls back to the app's default start text.
            ViewUtils.setImage(rootView, config.getSkinDirectory() + "/"
                    + config.skinPrefs.getString("start_bg", null));
            ViewUtils.setImage(splashImage, AppConfig.getInstance()
                    .getStartLoadingPath());
            splashText.setText(AppConfig.getInstance().skinPrefs.getString("start_text",
                    AppConfig.appRef.get().getString(R.string.default_start_text)));
            splashText.setTextColor(AppConfig.getInstance().getStartTextColor());
        } else {
            // Without a ready skin, the built-in background and default loading image are used,
            // and the text is left as the layout defines it.
            ViewUtils.setImage(rootView, R.drawable.default_start_bg);
            ViewUtils.setDefaultImage(splashImage);
        }

        // With SPLASH_DELAY at 2000, this runs two seconds later on the main thread.
        rootView.postDelayed(new StartDelayedRunnable(this), SPLASH_DELAY);

        SkinManager manager = new SkinManager();
        manager.skin.request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The structs belong to the application and outlive this screen.
        typesStruct.removeOnResultListener(resultListener);
        homeStruct.removeOnResultListener(resultListener);

        ViewUtils.releaseImage(rootView);
        ViewUtils.releaseImage(splashImage);
    }

    private Runnable enterRunnable = new StartCheckRunnable(this);

    private OnResultListener resultListener = new StartResultListener(this);

}
