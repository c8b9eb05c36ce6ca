/*
 * Starts HomeLoadTask when the activity is created, and again on a new intent carrying RELOAD. The
 * task calls showHome, which sets the title, publishes the side menu through the static
 * menuActions, and rebuilds one button per action. The activity registers with
 * MyApplication.activityManager while it lives. Config wraps the private "config"
 * SharedPreferences for string settings.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.HomeActionClickListener;
import unnamed.ActionPage;
import unnamed.HomeLoadTask;

import java.util.ArrayList;

/**
 * The launcher: loads the app's home from the server and shows its title and actions. An intent
 * with RELOAD set loads the home again.
 */
public class main extends Activity {
	/** The side menu's rows on the app's screens, as the home gave them. */
	public static ArrayList<ActionItem> menuActions;

	/** The app's own settings, kept in SharedPreferences. */
	public static Config getConfig(Activity activity) {
		// Each call wraps the same named preferences file in a new Config.
		return new Config(activity.getSharedPreferences("config", Context.MODE_PRIVATE));
	}

	public static final class Config {
		private final SharedPreferences prefs;

		Config(SharedPreferences prefs) {
			this.prefs = prefs;
		}

		public void setValue(String key, String value) {
			// commit writes synchronously before it returns.
			prefs.edit().putString(key, value).commit();
		}

		public String getValue(String key) {
			// A missing key reads as an empty string, so an empty value and an absent one look the
			// same.
			return prefs.getString(key, "");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is added here and removed in onDestroy, so the manager holds it only while
		// it is alive.
		MyApplication.activityManager.add(this);
		setContentView(R.layout.home);
		new HomeLoadTask(this).execute();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the first one.
		setIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false)) {
			new HomeLoadTask(this).execute();
		}
	}

	public void showHome(ActionPage home) {
		((TextView) findViewById(R.id.home_title)).setText(home.title);
		// The menu is shared through a static field, so the other screens read whichever home
		// loaded last; it is null before the first load.
		menuActions = home.menu;
		LinearLayout actions = (LinearLayout) findViewById(R.id.home_actions);
		// Clearing the old buttons first means a reload replaces the actions instead of adding
		// them twice.
		actions.removeAllViews();
		for (ActionItem item : home.actions) {
			Button button = new Button(this);
			button.setText(item.title);
			button.setOnClickListener(new HomeActionClickListener(this, item));
			actions.addView(button);
		}
	}

	@Override
	protected void onDestroy() {
		MyApplication.activityManager.remove(this);
		super.onDestroy();
	}
}
