/*
 * Loads short raw sounds into one SoundPool on the music stream and records, under a caller-chosen
 * key, the pool id that each load returns. Later playback can then find a sound by its key.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/** Short sounds played on the music stream, loaded by key (soundIds: key to SoundPool id). */
public final class SoundPlayer {
	public final AudioManager audioManager;
	/**
	 * The pool plays at most two sounds at the same time.
	 */
	public final SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	public final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private final Context context;

	public SoundPlayer(Context context) {
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	/** Loads the raw resource resId as the sound of key. */
	public void load(int key, int resId) {
		// Loading again under the same key replaces the stored id. The earlier sample stays loaded
		// in the pool, because nothing here unloads it.
		soundIds.put(key, soundPool.load(context, resId, 1));
	}
}
