/*
 * Scheduler tick that hands each progress refresh to the media activity's handler as a
 * ProgressUpdater, instead of touching views on the scheduler's thread.
 */
package unnamed;

import cn.zhui.client2410172.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
	final MediaPreparedListener owner;

	ProgressTimerTask(MediaPreparedListener owner) {
		this.owner = owner;
	}

	public final void run() {
		MediaPlayerActivity.getHandler(this.owner.activity).post(new ProgressUpdater(this));
	}
}
