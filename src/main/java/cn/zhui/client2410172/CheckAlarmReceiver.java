/*
 * Runs on each alarm broadcast. It reads the quiet hours from the app's preference file and
 * returns at once inside them. Otherwise it makes sure the notification channel exists and starts
 * NewContentCheckThread with the context and this receiver, whose notificationManager is set just
 * before.
 */
package cn.zhui.client2410172;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.NewContentCheckThread;

import java.util.Calendar;

/**
 * CheckNewService's alarm: asks the server for new content (NewContentCheckThread), except in the
 * quiet hours of the local settings (from "starttime" up to "endtime"; none when they are equal).
 */
public class CheckAlarmReceiver extends BroadcastReceiver {
	/** The notification channel of the new-content notices. */
	public static final String CHANNEL_ID = "newcontent";
	/** The new items counted since the app started. */
	public static int totalNewCount;
	public NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sp = context.getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);
		// The hours are stored as strings; a value that isn't an integer makes parseInt throw
		// NumberFormatException.
		int start = Integer.parseInt(sp.getString("starttime", "0"));
		int end = Integer.parseInt(sp.getString("endtime", "0"));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Start 22 and end 7 wrap midnight (start > end): hours 23 and 3 are quiet and return,
		// while hour 12 goes on to check. Start 9 and end 17 make hours 9 to 16 quiet, but not 17.
		if (start <= end ? hour >= start && hour < end : hour >= start || hour < end) {
			return;
		}
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Called on every check; creating a channel whose ID already exists does not add a second
		// one.
		notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.newcontentarrived),
				NotificationManager.IMPORTANCE_DEFAULT));
		new NewContentCheckThread(this, context).start();
	}
}
