/*
 * Background check for new server content, run on its own thread for CheckAlarmReceiver. It reads
 * the last seen id and the vibrate setting from the app's preferences, asks the NewCheck page for
 * anything newer and saves any real returned id as the new baseline. When the server reports new
 * items, it adds them to the receiver's running total. It then posts one notification that opens
 * AlarmAlert with the result in its extras. Failures are only logged.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.zhui.client2410172.AlarmAlert;
import cn.zhui.client2410172.CheckAlarmReceiver;
import cn.zhui.client2410172.R;

public final class NewContentCheckThread extends Thread {

	private CheckAlarmReceiver receiver;
	private Context context;

	public NewContentCheckThread(CheckAlarmReceiver receiver, Context context) {
		super();
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			AppLog.log("CheckNewService", "Checking new content...");
			SharedPreferences settings = context.getSharedPreferences(
					"cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);
			boolean vibrate = settings.getBoolean("vibrate", false);
			// lastID is stored as a string and sent unchanged; "0" is used before any id has been
			// stored.
			String lastId = settings.getString("lastID", "0");

			String url = UrlHelper.getBaseUrl(context, "");
			String content;
			url = url + "/content/NewCheck." + UrlHelper.pageExtension +
					"?ZID=0&LastID=" + lastId;
			url = url + UrlHelper.getCommonParams(context);
			content = HttpClient
					.fetch(context, url, 0, false, true);
			NewContentResult result = new NewContentResult(content);

			NewContentInfo info = new NewContentInfo();
			info.newContent = result.content;
			// An empty last id (nothing new) counts as 0.
			info.newLastId = result.lastId.equals("") ? 0 : Long.parseLong(result.lastId);
			info.newContent = result.content;
			info.zhuiType = result.zhuiType;
			info.zhuiId = result.zhuiId;

			AppLog.log("CheckNewService", "OK,LastID:" + result.lastId + ",newCount:"
					+ result.newCount);

			if (result.status.success) {
				int newCount;
				// An empty or "0" id keeps the previous baseline, so a reply without a real id
				// cannot reset the check to the start.
				if (!result.lastId.equals("0") && !result.lastId.equals("")) {
					lastId = result.lastId;
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("lastID", lastId);
					editor.commit();
				}
				newCount = result.newCount;
				AppLog.log("CheckNewService", "OK,LastID:" + lastId + ",newCount:"
						+ newCount);
				// Zero new items ends the run with no notification and no change to the total.
				if (newCount == 0)
					return;
				// This static total grows across checks, and nothing in this method resets it.
				CheckAlarmReceiver.totalNewCount = CheckAlarmReceiver.totalNewCount + newCount;
				int icon = R.drawable.icon;
				String tickerText = context
						.getString(R.string.newcontentarrived);
				long when = System.currentTimeMillis();
				// The notification uses the receiver's CHANNEL_ID, so that channel must exist
				// before notify() for the notice to appear on Android 8 and later.
				Notification.Builder notification = new Notification.Builder(context, CheckAlarmReceiver.CHANNEL_ID)
						.setSmallIcon(icon).setTicker(tickerText).setWhen(when);
				String appname = context.getString(R.string.app_name)
						+ context.getString(R.string.newcontentarrived)
						+ context.getString(R.string.newcontentcount);
				String appsummary = result.content;
				Intent posti = new Intent(context, AlarmAlert.class);
				Bundle bd = new Bundle();
				// scid and softId are not set in this method, so they carry whatever values
				// NewContentInfo starts with.
				bd.putInt("SCID", info.scid);
				bd.putInt("SoftID", info.softId);
				bd.putLong("NewLastID", info.newLastId);
				bd.putString("NewContent", info.newContent);
				bd.putInt("ZhuiType", info.zhuiType);
				bd.putInt("ZhuiID", info.zhuiId);
				posti.putExtras(bd);
				PendingIntent contentIntent = PendingIntent
						.getActivity(context, 0, posti, 0);

				// Sound is always on. Vibration is added only when the vibrate preference is set,
				// and auto-cancel removes the notice once it is tapped.
				int defaults = Notification.DEFAULT_SOUND;
				if (vibrate)
					defaults |= Notification.DEFAULT_VIBRATE;
				notification.setDefaults(defaults).setAutoCancel(true);
				notification.setContentTitle(appname).setContentText(appsummary)
						.setContentIntent(contentIntent);
				AppLog.log("CheckNewService", "Ready notify:" + newCount);
				// The fixed id 1 makes each new notice replace the previous one instead of
				// stacking.
				receiver.notificationManager.notify(1,
						notification.build());
			}
		} catch (Exception e) {
			// Network, parse and number-format errors all end here. A bad lastId fails before the
			// preference write, so the stored baseline stays as it was.
			AppLog.log("CheckNewService", "error2:" + e.getMessage());
		}
	}
}
