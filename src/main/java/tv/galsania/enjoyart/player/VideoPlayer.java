/*
 * Wraps a MediaPlayer bound to a SurfaceView, plays a sequence of parts and reports events to a
 * PlaybackListener. The surface lifecycle drives the player. surfaceCreated builds the
 * MediaPlayer, selects part 0 the first time, starts a Timer running PositionTask and TrafficTask
 * that post to PlayerTickHandler, and registers ScreenOffReceiver. surfaceDestroyed cancels all of
 * this and releases the player. Selecting a part only notifies the listener; openUrl then loads a
 * URL, and onPrepared starts it. pauseTime and playedSeconds accumulate paused and buffering
 * seconds, which onPartEnd receives together with the time since playStartTime.
 */
package tv.galsania.enjoyart.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Timer;

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

    static final String tag = VideoPlayer.class.getName();

    private SurfaceView surfaceView;

    PlaybackListener callback;

    MediaPlayer mediaPlayer;

    /**
     * Previous TrafficTask sample in KB; 0 means no baseline yet.
     */
    long lastBytes;

    /**
     * Counted by PlayerTickHandler on speed ticks while actively playing, and reset after 30 ticks.
     */
    int tickCount;

    boolean paused = false;

    /**
     * Index into the listener's part list. It is set before the listener is notified and is reset
     * to 0 after the last part completes.
     */
    int currentIndex;

    private long playStartTime; // 开始播放的时间

    /**
     * Reset for each URL in openUrl and otherwise only increased, each time a pause or buffering
     * interval closes.
     */
    int playedSeconds; // 暂停及缓冲累计的秒数

    private long pauseTime; // 暂停或开始缓冲的时间

    private Timer timer;

    private PositionTask positionTask;

    private TrafficTask trafficTask;

    /**
     * True while the surface is gone. It suppresses buffering callbacks and auto-advance in
     * onCompletion.
     */
    private boolean destroyed;

    /**
     * Ensures part 0 is selected only on the first surface creation, so a recreated surface does
     * not restart the playlist. It is set even when no callback exists yet, so setCallback must be
     * called before the surface is first created.
     */
    private boolean initialized = false;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the player must be
     * built on a thread that has one, such as the main thread.
     */
    Handler handler = new PlayerTickHandler(this);

    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    public VideoPlayer(final SurfaceView videoSurface) {
        surfaceView = videoSurface;
        surfaceView.getHolder().addCallback(this);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Clears the per-part counters, then resets the player and prepares the URL synchronously,
     * blocking the calling thread. Failures are only logged, so the caller receives no error
     * signal.
     */
    static void openUrl(final VideoPlayer player, final String url) {
        if (player.mediaPlayer == null) {
            Log.e(tag, "media player has not been created");
        } else {
            try {
                Log.v(tag, "play url:" + url);
                player.paused = false;
                player.playedSeconds = 0;
                player.tickCount = 0;
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(url);
                player.mediaPlayer.prepare();
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
                Log.e(tag, "play url error");
            } catch (final SecurityException e) {
                e.printStackTrace();
                Log.e(tag, "play url error");
            } catch (final IllegalStateException e) {
                e.printStackTrace();
                Log.e(tag, "play url error");
            } catch (final IOException e) {
                e.printStackTrace();
                Log.e(tag, "play url error");
            }
        }
    }

    /**
     * If a part is playing or paused, its timing is reported first, and only then does
     * currentIndex move. currentIndex is set before onPartPrepare because the activity listener
     * looks up the current part by that index.
     */
    private void playPart(final int from) {
        if (callback != null) {
            // 如果有正在播放的视频，先上报播放时长
            if (callback.isPlaying() || paused) {
                final long now = System.currentTimeMillis();
                // Closes the open pause or buffering interval before reporting. For example, 10 s
                // already counted plus a pause that began 20 s ago gives 30.
                if (paused || callback.buffering) {
                    playedSeconds += (now - pauseTime) / 1000;
                }
                mediaPlayer.getDuration();
                callback.getCurrentPosition();
                mediaPlayer.getCurrentPosition();
                mediaPlayer.getDuration();
                callback.onPartEnd(currentIndex, (int)((now - playStartTime) / 1000), playedSeconds);
            }
            currentIndex = from;
            callback.onPartPrepare();
            callback.onPartSelected(currentIndex);
        } else {
            Log.e(tag, "no callback set");
        }
    }

    /**
     * 释放播放资源
     */
    private boolean releasePlayer() {
        try {
            if (mediaPlayer != null) {
                Log.v(tag, "stop");
                if (mediaPlayer.isPlaying() || paused) {
                    final long now = System.currentTimeMillis();
                    if (paused || callback.buffering) {
                        playedSeconds += (now - pauseTime) / 1000;
                    }
                    mediaPlayer.getDuration();
                    callback.getCurrentPosition();
                    mediaPlayer.getCurrentPosition();
                    mediaPlayer.getDuration();
                    callback.onPartEnd(currentIndex, (int)((now - playStartTime) / 1000), playedSeconds);
                }
                // stop can throw IllegalStateException in some player states; the player is then
                // released in the catch, which returns false.
                mediaPlayer.stop();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                return true;
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return false;
    }

    /**
     * Returns the app's total received bytes in KB, for example 2,097,152 bytes becomes 2048. When
     * TrafficStats does not support the query it returns 0, which TrafficTask treats as having no
     * baseline.
     */
    final long getTrafficBytes() {
        final PackageManager pm = surfaceView.getContext().getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(surfaceView.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final int uid = appInfo.uid;
        final long uidRx = TrafficStats.getUidRxBytes(uid);
        return uidRx == TrafficStats.UNSUPPORTED ? 0 : uidRx / 1024;
    }

    public final void playNext() {
        if (hasNext()) {
            playPart(currentIndex + 1);
        }
    }

    public final void seekTo(final int position) {
        try {
            if (mediaPlayer != null) {
                Log.v(tag, "seek");
                mediaPlayer.seekTo(position);
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final void setCallback(final PlaybackListener callback) {
        this.callback = callback;
    }

    /**
     * For example, with 3 parts and currentIndex 2, 3 < 3 is false. A callback must be set before
     * this is called.
     */
    public final boolean hasNext() {
        return currentIndex + 1 < callback.getPartCount();
    }

    public final boolean isPaused() {
        return paused;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Resumes only a player that is not playing. The pause interval is added here unless buffering
     * is in progress, in which case the buffering-end handler closes the interval instead.
     */
    public final boolean startPlayback() {
        try {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    Log.v(tag, "start");
                    mediaPlayer.start();
                    paused = false;
                    // 回调
                    if (callback != null) {
                        if (!callback.buffering) {
                            final long now = System.currentTimeMillis();
                            // Example: paused 12 s ago adds 12; (now - pauseTime) is truncated to
                            // whole seconds.
                            playedSeconds += (now - pauseTime) / 1000;
                        }
                        callback.onPlay();
                    }
                    return true;
                }
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * During buffering, pauseTime already holds the buffering start, so it is left alone and the
     * pause and the buffering form one interval.
     */
    public final boolean pausePlayback() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    Log.v(tag, "pause");
                    mediaPlayer.pause();
                    paused = true;
                    if (callback != null) {
                        if (!callback.buffering) {
                            pauseTime = System.currentTimeMillis();
                        }
                        callback.onPause();
                    }
                    return true;
                }
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void cancelPendingMessages() {
        // A null token removes every pending tick message and callback.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
    }

    /**
     * Reports the finished part, then either marks the whole playlist complete and rewinds to
     * index 0, or advances unless the surface is gone.
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        Log.v(tag, "complete");
        // paused is cleared first so that playNext's playPart sees neither isPlaying nor paused
        // and does not report the same part a second time.
        paused = false;
        // 前一段视频播放结束后,播放下一段视频
        if (callback != null) {
            final long now = System.currentTimeMillis();
            mp.getDuration();
            callback.getCurrentPosition();
            mp.getCurrentPosition();
            mp.getDuration();
            callback.onPartEnd(currentIndex, (int)((now - playStartTime) / 1000), playedSeconds);
            if (!hasNext()) {
                // 标记播放完成
                callback.completed = true;
                callback.onFinish();
                currentIndex = 0;
            } else {
                if (!destroyed) {
                    playNext();
                }
            }
        }
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        Log.e(tag, "media player err: what=" + what + ", extra=" + extra);
        // Returning false makes MediaPlayer call onCompletion, so an error ends the part like a
        // normal completion and advances the playlist.
        return false;
    }

    @Override
    public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                Log.v(tag, "buffering start");
                if (!paused) {
                    // When already paused, pauseTime already marks the interval start.
                    pauseTime = System.currentTimeMillis();
                }
                if (callback != null) {
                    if (!destroyed) {
                        callback.buffering = true;
                        callback.onBufferingStart();
                    }
                }
                break;
            }
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                Log.v(tag, "buffering end");
                if (!paused) {
                    final long now = System.currentTimeMillis();
                    // When paused, the interval stays open and startPlayback adds it on resume.
                    playedSeconds += (now - pauseTime) / 1000;
                }
                if (callback != null) {
                    if (!destroyed) {
                        callback.buffering = false;
                        callback.onBufferingEnd();
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        Log.v(tag, "media player prepared");
        callback.onPrepared();
        final int videoWidth = mp.getVideoWidth();
        final int videoHeight = mp.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            Log.v(tag, "media player start");
        } else {
            Log.e(tag, "video width or height equals zero!");
        }

        // 播放前记录历史
        if (callback != null) {
            // onPartStart runs before start, and playStartTime is taken just after start, which is
            // the zero point for onPartEnd's elapsed seconds.
            callback.onPartStart();
            callback.completed = false;
        }
        mp.start();
        playStartTime = System.currentTimeMillis();

        if (callback != null) {
            callback.onPlay();
        }
    }

    @Override
    public void onSeekComplete(final MediaPlayer mp) {
        // 立即恢复进度条动画
        if (callback != null) {
            if (mp.isPlaying() || paused) {
                // Pushes progress immediately instead of waiting up to 500 ms for the next
                // PositionTask tick.
                callback.onProgress(mp.getDuration(), mp.getCurrentPosition());
            }
        }
        Log.v(tag, "seek complete");
    }

    @Override
    public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        Log.v(tag, "surface changed");
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        Log.v(tag, "surface created");
        final Surface surface = holder.getSurface();
        // An invalid surface skips everything, including timers and receiver registration. A new
        // MediaPlayer and a new Timer are created on every valid creation.
        if (surface != null && surface.isValid()) {
            destroyed = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(holder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnInfoListener(this);
            if (!initialized) {
                currentIndex = 0;
                playPart(currentIndex);
                initialized = true;
            }

            // Start timer
            timer = new Timer();
            positionTask = new PositionTask(this);
            // Progress ticks every 500 ms and traffic samples every 1000 ms share one Timer
            // thread.
            timer.schedule(positionTask, 0, 500);

            trafficTask = new TrafficTask(this);
            timer.schedule(trafficTask, 0, 1000);

            // Screen receiver
            final Context context = surfaceView.getContext();
            final IntentFilter screenOffFilter = new IntentFilter();
            screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(screenOffReceiver, screenOffFilter);
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        Log.v(tag, "surface destroyed");
        // Timers are stopped and queued messages cleared before the player is released, so no
        // further ticks are posted once teardown begins.
        destroyed = true;
        // Cancel task
        if (positionTask != null) {
            positionTask.cancel();
        }
        if (trafficTask != null) {
            trafficTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // Cancel any messages from the handler
        cancelPendingMessages();
        // Release player
        releasePlayer();
        // Unregister screen receiver
        surfaceView.getContext().unregisterReceiver(screenOffReceiver);
    }

}
