/*
 * Full-screen video player driven by remote keys. onCreate inflates the controls, applies the
 * skin, and creates the VideoPlayer and the listener that the key and URL callbacks use later.
 * Control panels slide in and out vertically; handler message 0 hides them after a delay, and
 * showing or seeking restarts that timer. Back hides visible controls first and otherwise asks for
 * confirmation before closing.
 */
package tv.galsania.enjoyart.player;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.activity.BaseActivity;
import tv.galsania.enjoyart.core.AppConfig;
import tv.galsania.enjoyart.core.ViewUtils;
import tv.galsania.enjoyart.dialog.ConfirmDialog;

public class PlayerActivity extends BaseActivity {

	TextView timeView;

	PlayerSeekBar seekBar;

	private UrlCallback resultCallback;

	TextView endTimeView;

	/**
	 * Set once by LayoutListener after the first layout, which keeps the hidden panel positions
	 * from being applied again.
	 */
	boolean layoutReady;

	TextView seekTimeView;

	private SeekBarListener seekListener;

	PlayUrlResolver dispatcher;

	private ImageView coverView;

	/**
	 * Decides whether show and hide do anything, so repeated calls do not restart the animations
	 * or the timer.
	 */
	boolean controlsVisible;

	private Handler handler;

	TextView subtitleView;

	boolean isReady;

	TextView titleView;

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	View topPanel;

	View bottomPanel;

	private View loadingView;

	View controlsView;

	View backgroundView;

	View containerView;

	ImageView progressIcon;

	VideoPlayer controller;

	PlaybackListener playbackState;

	private long startTime;

	/**
	 * Filled from the intent extra "list" in onCreate.
	 */
	ArrayList<PlayPart> playlist;

	private SurfaceView surfaceView;
	static final String TAG = PlayerActivity.class.getName();

	/**
	 * Helpers are created here before any view exists; each keeps this activity and reaches views
	 * only through fields that onCreate fills.
	 */
	public PlayerActivity() {
		this.controlsVisible = false;
		this.isReady = false;
		this.layoutListener = new LayoutListener(this);
		this.handler = new PlayerHandler(this);
		this.seekListener = new SeekCallback(this);
		this.resultCallback = new PlayerCallback(this);
		this.dispatcher = new PlayUrlResolver(this.resultCallback);
	}

	// 延时自动隐藏控制栏
	private void scheduleAutoHide(long delay) {
		// Removing the pending message first keeps a single hide queued; each call pushes the
		// deadline back, so a seek 8 s after showing gives a fresh 10 s.
		this.handler.removeMessages(0);
		this.handler.sendEmptyMessageDelayed(0, delay);
	}

	static void updateLoading(PlayerActivity activity, boolean visible) {
		activity.setLoadingVisible(visible);
	}

	private void setLoadingVisible(boolean visible) {
		// INVISIBLE hides the indicator but keeps its layout space.
		if (loadingView != null)
			loadingView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private void showControls() {
		// Already-visible controls are left alone, so this does not reset the 10 s timer.
		if (controlsView != null && !controlsVisible) {
			scheduleAutoHide(10000L);

			controlsVisible = true;
			// The seek bar takes focus only while controls show, so left and right reach it only
			// then.
			seekBar.setFocusable(true);
			seekBar.requestFocus();
			// Cancelling the running animations lets a show interrupt a half-finished hide and
			// slide from the panel's current position.
			topPanel.animate().cancel();
			bottomPanel.animate().cancel();
			topPanel.animate().translationY(0).start();
			bottomPanel.animate().translationY(0).start();
		}
	}

	// 不带动画地收起控制栏
	static void hideControlsImmediately(PlayerActivity activity) {
		if (activity.controlsView != null) {
			activity.controlsVisible = false;
			activity.seekBar.clearFocus();
			activity.seekBar.setFocusable(false);
			// The top panel moves up and the bottom panel moves down by their own measured
			// heights; before layout these are 0, which is why LayoutListener calls this after
			// layout.
			activity.topPanel.setTranslationY(-activity.topPanel.getMeasuredHeight());
			activity.bottomPanel.setTranslationY(activity.bottomPanel.getMeasuredHeight());
		}
	}

	final void hideControls() {
		if ((this.controlsView == null) || (!this.controlsVisible))
			return;
		this.controlsVisible = false;
		this.seekBar.clearFocus();
		this.seekBar.setFocusable(false);
		this.topPanel.animate().cancel();
		this.bottomPanel.animate().cancel();
		this.topPanel.animate()
				.translationY(-this.topPanel.getMeasuredHeight()).start();
		this.bottomPanel.animate()
				.translationY(this.bottomPanel.getMeasuredHeight()).start();
	}

	static void markLayoutReady(PlayerActivity activity) {
		activity.layoutReady = true;
	}

	static void restartAutoHide(PlayerActivity activity) {
		activity.scheduleAutoHide(10000L);
	}

	// 不带动画地展开控制栏
	static void showControlsImmediately(PlayerActivity activity) {
		if (activity.controlsView != null) {
			// This uses a 5 s delay, shorter than the 10 s in showControls.
			activity.scheduleAutoHide(5000L);
			activity.controlsVisible = true;
			activity.seekBar.setFocusable(true);
			activity.seekBar.requestFocus();
			activity.topPanel.setTranslationY(0.0F);
			activity.bottomPanel.setTranslationY(0.0F);
		}
	}

	/**
	 * The media player is prepared: the activity is ready and shows its controls at once.
	 */
	final void initPlayOnMediaPlayerPrepared() {
		this.isReady = true;
		showControlsImmediately(this);
	}

	static void closeActivity(PlayerActivity activity) {
		// Goes to the base back handling, skipping this class's hide-or-confirm override, so the
		// activity really closes.
		activity.defaultBackPressed();
	}

	@Override
	public void onBackPressed() {
		// While controls are visible, the first back press only hides them.
		if (this.controlsVisible)
			hideControls();
		else {
			ConfirmDialog dialog = new ConfirmDialog(this,
					this.getString(R.string.str_player_quit_confirm));
			dialog.setOnDismissListener(new DismissListener(this));
			dialog.show();
		}
	}

	public final void playUrl(String url) {
		PlaybackListener listener = this.playbackState;
		// A null URL means move on to the next part; PlayerCallback passes a URL here only when
		// resolving succeeded.
		if (url != null) {
			VideoPlayer.openUrl(listener.player, url);
		} else {
			listener.player.playNext();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_player);
		surfaceView = (SurfaceView) this.findViewById(R.id.surface);
		// A ViewStub can be inflated only once, so the inflated view is kept and reused.
		if (controlsView == null) {
			controlsView = ((ViewStub) this.findViewById(R.id.controls_stub))
					.inflate();
		}

		// Registered before the panels are looked up; it fires after the first layout to hide
		// them.
		this.controlsView.getViewTreeObserver().addOnGlobalLayoutListener(
				layoutListener);

		this.topPanel = this.controlsView.findViewById(R.id.top_panel);
		this.bottomPanel = this.controlsView.findViewById(R.id.bottom_panel);
		this.loadingView = this.controlsView.findViewById(R.id.loading);
		this.backgroundView = this.controlsView.findViewById(R.id.background);
		this.containerView = this.findViewById(R.id.container);

		this.timeView = ((TextView) this.controlsView
				.findViewById(R.id.play_position));
		this.seekBar = ((PlayerSeekBar) this.controlsView
				.findViewById(R.id.seek_bar));
		this.endTimeView = ((TextView) this.controlsView
				.findViewById(R.id.play_end_time));
		this.seekTimeView = ((TextView) this.controlsView
				.findViewById(R.id.seek_time));
		this.coverView = ((ImageView) this.controlsView
				.findViewById(R.id.player_image));
		this.subtitleView = ((TextView) this.controlsView
				.findViewById(R.id.player_subtitle));
		this.titleView = ((TextView) this.controlsView
				.findViewById(R.id.player_title));
		// A TextView marquee scrolls only while the view is selected.
		this.titleView.setSelected(true);
		this.progressIcon = ((ImageView) this.controlsView
				.findViewById(R.id.progress_icon));
		// With a ready skin, its cover, background and title colour are used; otherwise the cover
		// is released and the built-in background is applied.
		if (AppConfig.getInstance().isCurrentSkinReady()) {
			ViewUtils.setImage(this.coverView, AppConfig.getInstance()
					.getStartLoadingPath());
			ViewUtils.setBackgroundImage(this.backgroundView, AppConfig
					.getInstance().getSkinDirectory()
					+ "/"
					+ AppConfig.getInstance().skinPrefs.getString(
							"play_bg", null));
			this.titleView.setTextColor(AppConfig.getInstance()
					.getStartTextColor());
		} else {
			ViewUtils.releaseImage(this.coverView);
			ViewUtils
					.applyBackground(this.backgroundView, R.drawable.ys_player_bg);
		}

		this.seekBar.setOnSeekBarChangeListener(this.seekListener);
		this.seekBar.setFocusable(true);
		this.seekBar.requestFocus();
		// playbackState is assigned further down, so on a fresh create this call is skipped.
		if (this.playbackState != null) {
			this.playUrl(null);
		}

		this.playlist = ((ArrayList) this.getIntent().getSerializableExtra(
				"list"));
		// Read in onDestroy to report how long the player was open.
		this.startTime = System.currentTimeMillis();
		// playUrl and onKeyUp both dereference playbackState or controller, so they depend on this
		// block having run.
		if (this.controller == null) {
			this.controller = new VideoPlayer(this.surfaceView);
			this.playbackState = new ActivityPlaybackListener(this,
					this.controller);
			this.controller.setCallback(this.playbackState);
		}
	}

	@Override
	public void onDestroy() {
		// Drops queued player messages and the hide timer so that none of them runs against a
		// destroyed activity.
		this.controller.cancelPendingMessages();
		this.handler.removeCallbacksAndMessages(null);
		// Elapsed milliseconds become whole seconds, e.g. 125,400 ms gives 125.
		MobclickAgent.onEventValue(this, "PlayVideoEnd", null, ((int) ((System.currentTimeMillis() - this.startTime) / 1000)));
		super.onDestroy();
		ViewUtils.releaseImage(this.backgroundView);
		ViewUtils.releaseImage(this.coverView);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
		boolean isDown = true;
		switch (keyCode) {
		// In KeyEvent, 82 is KEYCODE_MENU and 19 to 22 are the D-pad up, down, left and right
		// keys.
		case 82:
		case 19:
		case 20:
		case 21:
		case 22:
			// The first press only reveals the controls and consumes the event; while they are
			// visible it returns false so the key is not consumed here.
			if (!this.controlsVisible)
				this.showControls();
			else
				isDown = false;
			break;
		// 23 is DPAD_CENTER and 66 is ENTER; pausing also shows the controls.
		case 23:
		case 66:
			if (this.playbackState.isPlaying()) {
				this.controller.pausePlayback();
				this.showControls();
			} else
				this.controller.startPlayback();
			break;
		default:
			isDown = super.onKeyUp(keyCode, keyEvent);
		}

		return isDown;
	}

	private void defaultBackPressed() {
		super.onBackPressed();
	}
}
