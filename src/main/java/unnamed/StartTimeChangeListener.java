/*
 * Stores the start hour chosen in the settings list and shows it as the preference summary.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2410172.LocalSettingsActivity;
import cn.zhui.client2410172.R;

public final class StartTimeChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public StartTimeChangeListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changed, Object newValue) {
		// The summary is the raw list value followed by the clock string, so a value of "8" shows
		// as "8" plus that suffix.
		this.preference.setSummary((String) newValue + this.activity.getString(R.string.clock));

		SharedPreferences sp = this.activity.getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor se = sp.edit();
		// The value is saved as a String under starttime, exactly as the list supplied it, with no
		// parsing or range check.
		se.putString("starttime", (String) newValue);
		se.commit();
		// Returning true lets the list preference record the selection too.
		return true;
	}
}
