/*
 * Plays a media address with MediaPlayer and wires the play, seek and close listeners to this
 * activity. onCreate only starts preparing the player. MediaPreparedListener takes over once the
 * player is ready. The scheduler thread and the main-thread handler are exposed so the per-second
 * updates can be timed off the UI thread and then applied on it. onDestroy stops the scheduler
 * before it frees the player.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.MediaCloseListener;
import unnamed.MediaPlayPauseListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The media player: plays the address of the "SourceID" extra. A loading text shows until the
 * player is ready; then the time and the seek bar follow the playback every second.
 */
public class MediaPlayerActivity extends Activity {
	private final Handler handler = new Handler();
	/**
	 * A single thread, so the timed updates never overlap each other.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private MediaPlayer player;
	private ImageView playButton;
	private TextView loadingView;
	private TextView timeText;
	private TextView titleText;
	private SeekBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		titleText = (TextView) findViewById(R.id.media_title);
		loadingView = (TextView) findViewById(R.id.media_loading);
		timeText = (TextView) findViewById(R.id.media_time);
		playButton = (ImageView) findViewById(R.id.media_play);
		progressBar = (SeekBar) findViewById(R.id.media_seek);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The ActionItem extra is optional. Without it, the title keeps the layout's text.
		if (item != null) {
			titleText.setText(item.title);
		}
		playButton.setOnClickListener(new MediaPlayPauseListener(this));
		progressBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseListener(this));
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPreparedListener(this));
		try {
			player.setDataSource(getIntent().getStringExtra("SourceID"));
			// Prepares in the background. Until MediaPreparedListener runs, the player is not
			// ready to start or seek.
			player.prepareAsync();
		} catch (IOException e) {
			// Only IOException is caught here, and its message is shown in place of the loading
			// text.
			loadingView.setText(getString(R.string.tip_error) + ": " + e.getMessage());
		}
	}

	/** ms as "m:ss". */
	public static String formatTime(int ms) {
		// Minutes are not wrapped into hours. For example, 125000 ms gives "2:05" and 3600000 ms
		// gives "60:00".
		return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static TextView getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onDestroy() {
		// The scheduler is shut down before the player is released, so no further timed task is
		// started against a released player.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}
}
