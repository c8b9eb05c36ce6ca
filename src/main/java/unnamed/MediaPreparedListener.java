/*
 * Once the media player is ready, replaces the loading view with the time text, sets the title,
 * starts playback and begins the periodic progress refresh.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client2410172.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	public MediaPreparedListener(MediaPlayerActivity mpActivity) {
		this.activity = mpActivity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleText(this.activity).setText("film");
		// Playback starts before the ticker is scheduled, and the first refresh comes one second
		// later.
		player.start();
		// refresh the playback time and progress once per second
		MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
}
