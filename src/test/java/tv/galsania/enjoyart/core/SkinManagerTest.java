package tv.galsania.enjoyart.core;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.activity.StartActivity;
import tv.galsania.enjoyart.struct.impl.StructSkin;

@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {
    /** The splash fetches skin 10001 (newer than none, 10000); the next splash shows its text and colour. */
    @Test
    public void newerSkinShownByNextSplash() {
        // This splash only starts the skin download; its own screen is not checked.
        Robolectric.buildActivity(StartActivity.class).setup();
        AppConfig config = AppConfig.getInstance();
        Host.await(config::isCurrentSkinReady);
        // number records the installed skin; 0 is read while none is stored.
        assertEquals(10001, config.skinPrefs.getInt("number", 0));
        // A new splash reads the stored skin when it is created.
        StartActivity next = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView text = next.findViewById(R.id.title);
        assertEquals("Enjoy art every day", text.getText().toString());
        assertEquals(0xffffe0a0, text.getCurrentTextColor());
        // The pictures come from the downloaded files (the stand-in's pictures are 64 pixels wide).
        assertEquals(64, ((ImageView) next.findViewById(R.id.loading)).getDrawable().getIntrinsicWidth());
        // The background comes from the downloaded files as well.
        assertEquals(64, next.findViewById(R.id.root).getBackground().getIntrinsicWidth());
    }

    /** Fetches the server's skin (10001) with downloads run at once, and returns the start text then stored. */
    private static String fetch() {
        // A new manager on each call, so no earlier request can count.
        SkinManager manager = new SkinManager();
        manager.skin.request();
        Host.await(manager.skin::isNew);
        // Runs what the finished download posts back to the main looper.
        ShadowLooper.idleMainLooper();
        return AppConfig.getInstance().skinPrefs.getString("start_text", null);
    }

    /** No download for the skin in use when complete, nor for the server's "no skin" (10000); one when incomplete. */
    @Test
    public void downloadsOnlyNewerOrIncompleteSkin() {
        // AsyncTask work runs inline, so each fetch has written its files before it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConfig config = AppConfig.getInstance();
        assertEquals("Enjoy art every day", fetch());
        // While start_text stays "kept", no download has replaced the skin.
        config.skinPrefs.edit().putString("start_text", "kept").commit();
        assertEquals("kept", fetch());
        // With one file gone the skin is incomplete, so the same number is downloaded again.
        new File(config.getSkinDirectory(), "play_bg").delete();
        assertEquals("Enjoy art every day", fetch());
        assertEquals(true, config.isCurrentSkinReady());

        new File(config.getSkinDirectory(), "play_bg").delete();
        config.skinPrefs.edit().putString("start_text", "kept").commit();
        SkinManager none = new SkinManager();
        // The response is built by hand with number 10000 and handed straight to the listener,
        // without any network.
        none.skin.mBean = none.skin.new StructBean();
        none.skin.mBean.number = 10000;
        none.skinListener.onSuccess(none.skin);
        ShadowLooper.idleMainLooper();
        // Even with the skin incomplete, 10000 starts no download.
        assertEquals("kept", config.skinPrefs.getString("start_text", null));
    }
}
