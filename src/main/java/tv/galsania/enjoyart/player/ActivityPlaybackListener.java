/*
 * Bridges VideoPlayer events to PlayerActivity: it updates the activity's views, saves a history
 * entry and sends Umeng analytics events. Progress ticks drive the time label and seek bar.
 * Buffering and speed callbacks update the loading state and the subtitle. Part lifecycle events
 * toggle the background and container views. onPartSelected stores the chosen part's tvid in the
 * activity's PlayUrlResolver and starts its detail request, and onPartStart later reads that same
 * resolver's vid and detail to build the history entry. The activity's playlist supplies the part
 * count and each part's tvid and title.
 */
package tv.galsania.enjoyart.player;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.data.history.HistoryDao;
import tv.galsania.enjoyart.data.history.HistoryInfo;
import tv.galsania.enjoyart.struct.impl.StructDetail;

/**
 * PlayerActivity的播放回调实现类
 *
 */
final class ActivityPlaybackListener extends PlaybackListener {

    final PlayerActivity activity;

    public ActivityPlaybackListener(final PlayerActivity activity, final VideoPlayer player) {
        super(player);
        this.activity = activity;
    }

    @Override
    public final void onPartStart() {
        // 记录历史
        final PlayUrlResolver resolver = activity.dispatcher;
        final StructDetail detail = resolver.detail;
        // Reads detail.mBean.info without null checks, so the detail request must have produced a
        // result before the part starts playing.
        final HistoryInfo info = new HistoryInfo(resolver.vid, detail.mBean.info.name, null, null,
                detail.mBean.info.picture, System.currentTimeMillis());
        HistoryDao.getInstance(activity).save(info);
        // 记录友盟事件
        final String tvid = info.getParentId();
        final String title = info.getParentName();
        final HashMap<String, String> map = new HashMap<>();
        map.put("tvid", tvid);
        map.put("title", title);
        MobclickAgent.onEvent(activity, "PlayPartStart", map);
    }

    @Override
    public final void onPartSelected(final int index) {
        final PlayUrlResolver resolver = activity.dispatcher;
        // vid is stored on the shared resolver before the request starts, because onPartStart
        // later reads it for the history entry.
        resolver.vid = activity.playlist.get(index).tvid;
        resolver.detail.setId(resolver.vid);
        resolver.detail.request();
    }

    @Override
    public final void onProgress(final int duration, final int currentPosition) {
        // Splits milliseconds into minutes and seconds. For example, 125500 ms becomes 125 s,
        // which is 2 min 5 s and shows as 02:05. %02d pads to two digits but does not cap, so 100
        // minutes or more shows three digits.
        final int position = currentPosition / 1000 / 60;
        final int position_s = currentPosition / 1000 % 60;
        final int duration_min = duration / 1000 / 60;
        final int duration_s = duration / 1000 % 60;
        activity.endTimeView.setText(String.format("%02d:%02d / %02d:%02d", position, position_s,
                duration_min, duration_s));
        // A zero or negative duration skips the seek bar update, which also avoids dividing by
        // zero below.
        if (duration > 0) {
            activity.seekBar.setMax(duration);
            // The multiplication is done in long because max equals duration here, and an hour
            // (3,600,000 ms) times itself overflows int. With max equal to duration, the result is
            // currentPosition itself.
            activity.seekBar.setProgress((int)((long) activity.seekBar.getMax() * currentPosition / duration));
            activity.seekBar.clearSeekProgress();
        }
    }

    @Override
    public final void onPartEnd(final int index, final int duration, final int validDuration) {
        if (activity.isReady) {
            activity.containerView.setVisibility(View.GONE);
        }
        final PlayPart part = activity.playlist.get(index);
        // duration is the seconds since the part started and validDuration is the accumulated
        // paused and buffering seconds. For example, 600 - 45 = 555 seconds actually watched. The
        // result is clamped at 0 in case the accumulated pause time exceeds the elapsed time.
        final int value = Math.max(duration - validDuration, 0);
        final HashMap<String, String> map = new HashMap<>();
        map.put("tvid", part.tvid);
        map.put("title", part.title);
        map.put("index", String.valueOf(index));
        MobclickAgent.onEventValue(activity, "PlayPartEnd", map, value);
    }

    @Override
    public final void onSpeedUpdate(final long speedKBs) {
        // The #,### pattern groups thousands using the default locale, so 12345 shows as
        // 12,345KB/s.
        final DecimalFormat df = new DecimalFormat("#,###");
        activity.subtitleView.setText(df.format(speedKBs) + "KB/s");
    }

    @Override
    public final void onPlay() {
        // progressIcon may be absent from the layout, so it is null-checked before use.
        if (activity.progressIcon != null) {
            activity.progressIcon.setVisibility(View.GONE);
        }
        if (activity.isReady) {
            activity.containerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        if (activity.progressIcon != null) {
            activity.progressIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }

    @Override
    public final void onBufferingStart() {
        PlayerActivity.updateLoading(activity, true);
        activity.subtitleView.setText("0KB/s");
    }

    @Override
    public final void onBufferingEnd() {
        PlayerActivity.updateLoading(activity, false);
    }

    @Override
    public final void onPartPrepare() {
        activity.backgroundView.setVisibility(View.VISIBLE);
        // The part is looked up by the controller's current index, so the playlist must already
        // hold an entry at that index.
        final PlayPart currentPart = activity.playlist.get(activity.controller.getCurrentIndex());
        if (currentPart.title != null && activity.timeView != null) {
            activity.timeView.setText(currentPart.title);
        }
        // 设置顶端栏的标题栏
        activity.titleView.setText(activity.getString(R.string.player_tips_loading)
                + currentPart.title);
    }

    @Override
    public final void onPrepared() {
        // INVISIBLE hides the background but keeps its layout space.
        activity.backgroundView.setVisibility(View.INVISIBLE);
        activity.initPlayOnMediaPlayerPrepared();
    }

    @Override
    public final int getPartCount() {
        return activity.playlist.size();
    }

}
