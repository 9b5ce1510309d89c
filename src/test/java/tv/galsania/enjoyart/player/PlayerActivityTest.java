package tv.galsania.enjoyart.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.history.HistoryInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private SurfaceHolder holder;
    private List<SurfaceHolder.Callback> callbacks;

    @Test
    public void playsADirectPartThenAVideoSitePartRecordsHistoryAndQuitsOnConfirm() {
        // The device's media player: it knows every URL as a one-second video and tells which it was given
        List<DataSource> given = new ArrayList<>();
        // Every URL handed to the player is recorded, and each plays as 1000 ms of media with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            given.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        PlayerActivity player = play("101", "Ink Lesson 01 Mountains", "146", "Oil Still Life With Apples");

        // Video 101: detail, part 501, source type direct, its first file
        Host.await(() -> given.size() == 1);
        // The expected URLs build on the enjoyart.api system property, so the test run must set
        // it.
        assertEquals(DataSource.toDataSource(System.getProperty("enjoyart.api") + "media/501.mp4"), given.get(0));
        assertEquals("[101 Ink Lesson 01 Mountains]", history().toString());
        // The part plays to its end, and video 146 follows: part 546 through the video site's play list and the signed URL
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second part's URL comes through further requests, so it is awaited.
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
    }

    @Test
    public void eachKeySeekStartsFromThePlayedPositionAndEndsItsPreview() {
        // Ten minutes of media (600000 ms), long enough that no seek here reaches the end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        PlayerActivity player = play("101", "Ink Lesson 01 Mountains");
        // While the part loads its loading screen shows the cover and the title; playing hides them all
        assertTrue(player.titleView.isShown());
        assertEquals(player.getString(R.string.player_tips_loading) + "Ink Lesson 01 Mountains", player.titleView.getText().toString());
        Host.await(() -> player.playbackState != null && player.playbackState.isPlaying());
        assertEquals(View.INVISIBLE, player.backgroundView.getVisibility());
        assertFalse(player.titleView.isShown());
        assertFalse(player.findViewById(R.id.player_image).isShown());
        // At 00:30 the controls have hidden themselves: a first RIGHT shows them, two more preview 01:00
        playOn(player, 30000);
        // Each RIGHT after the first moves the preview 15 seconds: 00:30 + 2 × 15 = 01:00.
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT, 3);
        assertEquals("01:00", player.seekTimeView.getText().toString());
        // Half a second on, the player stands at the previewed 60 seconds and the preview mark is
        // cleared.
        playOn(player, 500);
        assertEquals(60, position(player));
        assertEquals(0, player.seekBar.getSecondaryProgress());
        // 45 seconds later, at 01:45, two RIGHTs seek to 02:15, then one LEFT back to 02:00
        playOn(player, 45000);
        // The controls hid again; from 01:45 (105 s) two steps give 135 s, counted from the played
        // position, not the earlier preview.
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT, 3);
        playOn(player, 500);
        assertEquals(135, position(player));
        // The controls still show, so this one LEFT already steps: 135 − 15 = 120.
        press(player, KeyEvent.KEYCODE_DPAD_LEFT, 1);
        playOn(player, 500);
        assertEquals(120, position(player));
    }

    @Test
    public void aPausedPartIsReportedWhenTheSurfaceGoes() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Paused, then left: the part's end is reported
        PlayerActivity paused = play("101", "Ink Lesson 01 Mountains");
        Host.await(() -> paused.playbackState != null && paused.playbackState.isPlaying());
        // CENTER pauses the playing part.
        press(paused, KeyEvent.KEYCODE_DPAD_CENTER, 1);
        assertTrue(paused.playbackState.player.isPaused());
        // Cleared so only the events logged from the surface loss are matched.
        ShadowLog.clear();
        surfaceGoesAway();
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith("event PlayPartEnd")));
    }

    /** Starts the player on the given videos (id, title, ...) as DetailClickListener does, on a surface that has come up. */
    private PlayerActivity play(String... videos) {
        ArrayList<PlayPart> list = new ArrayList<>();
        // Arguments come in id and title pairs; an odd count reads past the array and throws.
        for (int i = 0; i < videos.length; i += 2) {
            PlayPart part = new PlayPart();
            part.tvid = videos[i];
            part.title = videos[i + 1];
            list.add(part);
        }
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("list", list)).setup().get();
        holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            // A Surface built on a texture, so the player is handed a real Surface object.
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        SurfaceView view = player.findViewById(R.id.surface);
        // Copied, so the loops here keep working whatever the holder does to its own list.
        callbacks = new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks());
        callbacks.forEach(callback -> callback.surfaceCreated(holder));
        return player;
    }

    /** The device's surface goes away with the screen. */
    @After
    public void surfaceGoesAway() {
        // A test also calls this directly; clearing makes the later @After call do nothing.
        callbacks.forEach(callback -> callback.surfaceDestroyed(holder));
        callbacks.clear();
    }

    /** Presses and releases a key on the remote the given number of times. */
    private static void press(PlayerActivity player, int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    /** Lets the video play on for the given time, until the seek bar shows where it is. */
    private static void playOn(PlayerActivity player, long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        // The seek bar catches up with the player only after a while, so wait until its whole
        // seconds match.
        Host.await(() -> player.seekBar.getProgress() / 1000 == position(player));
    }

    /** Where the media player is, in whole seconds. */
    private static int position(PlayerActivity player) {
        return player.playbackState.player.mediaPlayer.getCurrentPosition() / 1000;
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
