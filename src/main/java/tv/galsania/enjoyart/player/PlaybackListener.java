package tv.galsania.enjoyart.player;

/**
 * {@code VideoPlayer}运行过程中产生的事件回调。
 * 默认不做任何处理，如有需要，请自行重写。
 *
 */
public abstract class PlaybackListener {

    // Members

    boolean completed;

    /**
     * Set by VideoPlayer on buffering start and end; the pause accounting checks it.
     */
    boolean buffering;

    VideoPlayer player;

    // Constructors

    public PlaybackListener(final VideoPlayer player) {
        this.player = player;
    }

    public void onPartStart() {
        /* Do nothing by default */
    }

    /**
     * 选定即将播放的Part。
     *
     * @param index Part序号
     */
    public abstract void onPartSelected(int index);

    /**
     * 每隔500ms回调一次，提示播放总时长以及当前时间。
     *
     * @param duration 总时长（毫秒）
     * @param pos      当前时间（毫秒）
     */
    public void onProgress(final int duration, final int pos) {
        /* Do nothing by default */
    }

    /**
     * 即将切换到下一个Part，或者整个播放完毕。
     *
     * @param index         Part序号
     * @param duration      自开始播放经过的秒数
     * @param validDuration 暂停及缓冲累计的秒数
     */
    public void onPartEnd(final int index, final int duration, final int validDuration) {
        /* Do nothing by default */
    }

    /**
     * 当前缓冲速度变化回调。
     *
     * @param speedKBs 速度（KB/s）
     */
    public void onSpeedUpdate(final long speedKBs) {
        /* Do nothing by default */
    }

    public void onPlay() {
        /* Do nothing by default */
    }

    public void onPause() {
        /* Do nothing by default */
    }

    public void onFinish() {
        /* Do nothing by default */
    }

    public void onBufferingStart() {
        /* Do nothing by default */
    }

    public void onBufferingEnd() {
        /* Do nothing by default */
    }

    public void onPartPrepare() {
        /* Do nothing by default */
    }

    public void onPrepared() {
        /* Do nothing by default */
    }

    /**
     * Decides hasNext, so it must match the size of the list the indices refer to.
     */
    public abstract int getPartCount();

    /**
     * @return 0 如果播放器尚未创建
     * @see android.media.MediaPlayer#getCurrentPosition()
     */
    public final int getCurrentPosition() {
        // Returns 0 instead of throwing when no player exists.
        return player.mediaPlayer != null ? player.mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 是否正在播放
     *
     * @see android.media.MediaPlayer#isPlaying()
     */
    public final boolean isPlaying() {
        try {
            if (player.mediaPlayer != null) {
                return player.mediaPlayer.isPlaying();
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

}
