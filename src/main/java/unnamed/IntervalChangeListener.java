/*
 * Handles a new polling interval from the settings list. It shows the matching name as the
 * summary, saves the value under interval and, for the http push service, restarts
 * CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2410172.CheckNewService;
import cn.zhui.client2410172.LocalSettingsActivity;
import cn.zhui.client2410172.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public IntervalChangeListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changed, Object newValue) {
		// find the position of the selected value to show its label
		int index = 0;
		// Only the first three entries of intervalValues are searched. A match at position 1, for
		// example, selects intervalNames[1] as the summary.
		for (index = 0; index < 3; index++) {
			if (this.activity.intervalValues[index].equals(newValue)) {
				break;
			}
		}

		this.preference.setSummary(this.activity.intervalNames[index]);

		SharedPreferences sp = this.activity.getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor se = sp.edit();
		// The value is committed before the restart below, so the service is started again only
		// after the new interval is stored.
		se.putString("interval", (String) newValue);
		se.commit();

		if (this.activity.getString(R.string.push_service).equals("http")) {
			Intent intent = new Intent(this.activity, CheckNewService.class);
			this.activity.stopService(intent);
			// Stopping before starting restarts the service, rather than only sending another
			// start to an instance that is already running.
			this.activity.startService(intent);
		}
		return true;
	}
}
