/*
 * Wraps a SharedPreferences, and each put opens its own editor and commits it.
 */
package unnamed;

import android.content.SharedPreferences;

/** Writes single values into a preferences file, each one at once. */
final class PrefsWriter {
	private final SharedPreferences prefs;

	PrefsWriter(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	void putString(String key, String value) {
		// commit writes synchronously and blocks the calling thread until the write is done; its
		// boolean result is dropped.
		prefs.edit().putString(key, value).commit();
	}

	void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
