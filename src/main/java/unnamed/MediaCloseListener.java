/*
 * Close button handler that just finishes the media player activity; it does not stop or release
 * the player itself.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.MediaPlayerActivity;

public final class MediaCloseListener implements View.OnClickListener {

	private MediaPlayerActivity activity;

	public MediaCloseListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
