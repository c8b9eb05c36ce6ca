/*
 * Reacts to the background-notification checkbox in the local settings screen by starting or
 * stopping a polling service and saving the choice. The string resource push_service decides which
 * service is driven: "http" selects CheckNewService and "socket" selects TuisongService. Any other
 * value drives neither service, but the summary and the stored flag still change.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2410172.CheckNewService;
import cn.zhui.client2410172.LocalSettingsActivity;
import cn.zhui.client2410172.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public BackgroundNotifyChangeListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changed, Object newValue) {
		// The flag goes into the same preferences file that the interval, time and vibrate
		// listeners write to.
		SharedPreferences sp = this.activity.getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor se = sp.edit();

		// newValue is the checkbox's new state as a Boolean. True starts the selected service and
		// false stops it.
		if (((Boolean) newValue).booleanValue()) {
			if (this.activity.getString(R.string.push_service).equals("http")) {
				Intent intent = new Intent(this.activity, CheckNewService.class);
				this.activity.startService(intent);
			}
			if (this.activity.getString(R.string.push_service).equals("socket")) {
				Intent intent = new Intent(this.activity, TuisongService.class);
				this.activity.startService(intent);
			}
			this.preference.setSummary(this.activity.getString(R.string.check_update_bg));
			se.putBoolean("bgnotification", true);
			se.commit();
		} else {
			if (this.activity.getString(R.string.push_service).equals("http")) {
				Intent intent = new Intent(this.activity, CheckNewService.class);
				this.activity.stopService(intent);
			}
			if (this.activity.getString(R.string.push_service).equals("socket")) {
				Intent intent = new Intent(this.activity, TuisongService.class);
				this.activity.stopService(intent);
			}
			this.preference.setSummary(this.activity.getString(R.string.check_update_no_bg));
			se.putBoolean("bgnotification", false);
			se.commit();
		}
		// Returning true lets the preference framework accept the new checked state as well.
		return true;
	}
}
