/*
 * onStartCommand schedules a repeating wake-up alarm that broadcasts to CheckAlarmReceiver at the
 * interval from the app's preferences, and onDestroy cancels it. Binding returns a new
 * CheckNewBinder built with the service.
 */
package cn.zhui.client2410172;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CheckNewBinder;

/**
 * The background new-content check: while it runs, an alarm fires CheckAlarmReceiver every
 * "interval" minutes of the local settings.
 */
public class CheckNewService extends Service {
	private PendingIntent alarm;

	@Override
	public IBinder onBind(Intent intent) {
		return new CheckNewBinder(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Minutes from the settings, 30 by default, become milliseconds: 30 * 60000 = 1,800,000
		// ms. A value that isn't a number makes parseLong throw.
		long interval = Long.parseLong(getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE).getString("interval", "30")) * 60000;
		// The same request code and intent give an equal PendingIntent each time, so setRepeating
		// replaces the earlier alarm instead of adding one, and onDestroy's cancel reaches it.
		alarm = PendingIntent.getBroadcast(this, 0, new Intent(this, CheckAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The first check waits one full interval, and RTC_WAKEUP wakes the device for each
		// firing.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, alarm);
		// START_STICKY asks the system to recreate the service after killing it, which reschedules
		// the alarm.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (alarm != null) {
			((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(alarm);
		}
		super.onDestroy();
	}
}
