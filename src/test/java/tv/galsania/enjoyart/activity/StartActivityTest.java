package tv.galsania.enjoyart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.core.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /** Types and home arrive first; the home screen opens once the splash delay has run out. */
    @Test
    public void opensHomeWhenLoadedAndDelayed() {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = splash.get();
        // Both requests succeed before the delay is over and nothing opens yet: opening needs both
        // the data and the delay.
        Host.await(() -> start.typesStruct.isNew() && start.homeStruct.isNew());
        assertNull(shadowOf(start).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Host.follow(start, MainActivity.class);
        assertTrue(start.isFinishing());
        // Closed, the splash opens nothing more when the app's home data loads again
        splash.destroy();
        start.homeStruct.request();
        Host.await(() -> start.homeStruct.isNew());
        assertNull(shadowOf(start).peekNextStartedActivity());
        // The splash's skin download finishes here, so that it cannot land in a later test.
        Host.await(AppConfig.getInstance()::isCurrentSkinReady);
    }

    /** With the setting pointing at a port where nothing listens, a toast shows and the splash closes. */
    @Test
    public void failedLoadShowsToastAndCloses() throws Exception {
        // baseUrl is static, so this change reaches every request in the process; the finally
        // block puts it back for later tests.
        Field baseUrl = ApiUrls.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        Object saved = baseUrl.get(null);
        int port;
        // Port 0 gets a free port; closing the socket leaves nothing listening there, so
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        baseUrl.set(null, "http://127.0.0.1:" + port + "/");
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            Host.await(() -> start.typesStruct.isError() && start.homeStruct.isError());
            assertEquals(start.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
            // On failure the splash finishes at once, without waiting out the delay.
            assertTrue(start.isFinishing());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // Even after the delay, nothing is started.
            assertNull(shadowOf(start).getNextStartedActivity());
        } finally {
            baseUrl.set(null, saved);
        }
    }
}
