package tv.galsania.enjoyart.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.history.HistoryInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Test
    public void playsADirectPartThenAVideoSitePartRecordsHistoryAndQuitsOnConfirm() {
        // The device's media player: it knows every URL as a one-second video and tells which it was given
        List<DataSource> given = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            given.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        // As DetailClickListener starts it: the current video first, then the rest of the list
        ArrayList<PlayPart> list = new ArrayList<>();
        for (String[] video : new String[][]{{"101", "Ink Lesson 01 Mountains"}, {"146", "Oil Still Life With Apples"}}) {
            PlayPart part = new PlayPart();
            part.tvid = video[0];
            part.title = video[1];
            list.add(part);
        }
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("list", list)).setup().get();
        // The device's surface comes up
        SurfaceView view = player.findViewById(R.id.surface);
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        List<SurfaceHolder.Callback> callbacks = new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks());
        callbacks.forEach(callback -> callback.surfaceCreated(holder));

        // Video 101: detail, part 501, source type direct, its first file
        Host.await(() -> given.size() == 1);
        assertEquals(DataSource.toDataSource(System.getProperty("enjoyart.api") + "media/501.mp4"), given.get(0));
        assertEquals("[101 Ink Lesson 01 Mountains]", history().toString());
        // The part plays to its end, and video 146 follows: part 546 through the video site's play list and the signed URL
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Host.await(() -> given.size() == 2);
        assertEquals(DataSource.toDataSource(System.getProperty("enjoyart.api") + "media/XMTQ200000.mp4"), given.get(1));
        assertEquals("[101 Ink Lesson 01 Mountains, 146 Oil Still Life With Apples]", history().toString());

        // Back first hides the controls shown on start, then asks; cancel keeps playing, sure quits
        player.onBackPressed();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertEquals(player.getString(R.string.str_player_quit_confirm),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
        // The device's surface goes away with the screen
        callbacks.forEach(callback -> callback.surfaceDestroyed(holder));
    }

    /** The stored history entries in the order they were stored. */
    private static List<String> history() {
        List<String> entries = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(HistoryInfo.HISTORY_URI, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                entries.add(cursor.getString(cursor.getColumnIndex("parentId")) + " " + cursor.getString(cursor.getColumnIndex("parentName")));
            }
        }
        return entries;
    }
}
