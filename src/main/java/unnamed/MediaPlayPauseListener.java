/*
 * Toggles playback on the activity's media player and swaps the button icon to match. While
 * playing, a click shows the play icon and pauses; otherwise it shows the pause icon and starts,
 * so the icon names what the next click will do.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.MediaPlayerActivity;
import cn.zhui.client2410172.R;

public final class MediaPlayPauseListener implements View.OnClickListener {

	private MediaPlayerActivity activity;

	public MediaPlayPauseListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (MediaPlayerActivity.getMediaPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayButton(activity)
					.setImageResource(R.drawable.player_play);
			MediaPlayerActivity.getMediaPlayer(activity).pause();
		} else {
			MediaPlayerActivity.getPlayButton(activity)
					.setImageResource(R.drawable.player_pause);
			MediaPlayerActivity.getMediaPlayer(activity).start();
		}
	}
}
