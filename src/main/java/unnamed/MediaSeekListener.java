/*
 * Seeks the media player only when the user moves the seek bar; changes made in code are ignored,
 * and starting or stopping a drag needs no handling.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client2410172.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {

	private MediaPlayerActivity activity;

	public MediaSeekListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Maps the bar position to a time by ratio: progress 25 on a max of 100 with a 200,000
			// ms track seeks to 50,000 ms. Floating-point division keeps the ratio from truncating
			// to 0.
			double ratio = progress * 1.0 / seekBar.getMax();
			int bias = (int) (ratio * MediaPlayerActivity.getMediaPlayer(activity)
					.getDuration());
			MediaPlayerActivity.getMediaPlayer(activity).seekTo(bias);
			// Setting the same progress causes no further seek, because any callback it triggers
			// has fromUser false.
			seekBar.setProgress(progress);
		}
	}
}
