/*
 * Stores the vibration setting from its checkbox and sets the summary to the vibrate_on or
 * vibrate_off text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2410172.LocalSettingsActivity;
import cn.zhui.client2410172.R;

public final class VibrateChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public VibrateChangeListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changed, Object newValue) {
		this.preference.setSummary(((Boolean) newValue).booleanValue() ? this.activity.getString(R.string.vibrate_on) : this.activity.getString(R.string.vibrate_off));

		SharedPreferences sp = this.activity.getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor se = sp.edit();
		// The setting is written as a boolean under vibrate, in the same preferences file that the
		// other settings listeners use.
		se.putBoolean("vibrate", ((Boolean) newValue).booleanValue());
		se.commit();
		// Returning true lets the checkbox keep its new checked state.
		return true;
	}
}
