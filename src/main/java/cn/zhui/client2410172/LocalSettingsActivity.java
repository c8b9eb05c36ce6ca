/*
 * Builds the local settings screen from R.xml.local_settings and attaches a change listener to
 * each of its five preferences. The summaries are filled once here from the stored values. After
 * that, showing each change is left to that preference's listener, which gets both this activity
 * and the preference.
 */
package cn.zhui.client2410172;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/**
 * Local settings, kept in "cn.zhui.client2410172_preferences": the background new-content check on
 * or off, vibration, the check's interval and the quiet hours' start and end.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/** The interval choices' labels and their values in minutes, in the same order. */
	public String[] intervalNames;
	/**
	 * The listeners can look up a chosen value's label here, since both arrays keep the same
	 * order.
	 */
	public String[] intervalValues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.local_settings);
		intervalNames = getResources().getStringArray(R.array.interval_names);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		// Read here only to pick the summaries. A key that was never stored counts as false.
		SharedPreferences sp = getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);

		CheckBoxPreference background = (CheckBoxPreference) findPreference("bgnotification");
		background.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, background));
		background.setSummary(sp.getBoolean("bgnotification", false) ? R.string.check_update_bg : R.string.check_update_no_bg);
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
		vibrate.setSummary(sp.getBoolean("vibrate", false) ? R.string.vibrate_on : R.string.vibrate_off);

		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
		// getEntry gives the label that matches the stored value, not the raw number of minutes.
		interval.setSummary(interval.getEntry());
		ListPreference start = (ListPreference) findPreference("starttime");
		start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
		// The summary is the stored hour followed by the clock string. A value of "22", for
		// example, shows as "22" and then that string.
		start.setSummary(start.getValue() + getString(R.string.clock));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
		end.setSummary(end.getValue() + getString(R.string.clock));
	}
}
