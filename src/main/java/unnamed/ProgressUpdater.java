/*
 * Updates the playback time text and the progress bar from the media player, and does so only
 * while the player is playing.
 */
package unnamed;

import cn.zhui.client2410172.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
	private ProgressTimerTask ticker;

	ProgressUpdater(ProgressTimerTask ticker) {
		this.ticker = ticker;
	}

	public final void run() {
		if (MediaPlayerActivity.getMediaPlayer(this.ticker.owner.activity).isPlaying()) {
			// The position is held as a float so that the division below is not integer division.
			float currentpos = MediaPlayerActivity.getMediaPlayer(this.ticker.owner.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getMediaPlayer(this.ticker.owner.activity).getDuration();
			MediaPlayerActivity.getTimeText(this.ticker.owner.activity).setText(MediaPlayerActivity.formatTime((int) currentpos) + " / "
					+ MediaPlayerActivity.formatTime(duration));
			// Progress is the position divided by the duration, scaled to the bar's maximum. For
			// example, 30000 ms of 120000 ms with a maximum of 100 gives 25.
			MediaPlayerActivity.getProgressBar(this.ticker.owner.activity).setProgress((int) (currentpos / (float) duration
					* MediaPlayerActivity.getProgressBar(this.ticker.owner.activity).getMax()));
		}
	}
}
