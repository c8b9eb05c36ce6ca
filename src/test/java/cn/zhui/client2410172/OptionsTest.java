/*
 * Opens the options screen through the side menu of 会员中心 and checks its rows, the update check,
 * the local settings and the background new-content check. lastStarted drains every activity the
 * application started and keeps the last, so each step reads the screen its tap opened. Settings
 * are read and written in the app's default shared preferences. Those preferences drive
 * CheckNewService: the service sets an alarm, and alarm() fires it by calling CheckAlarmReceiver
 * directly and joining every NewContentCheckThread before asserting.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.NewContentCheckThread;

/** The options screen from the side menu: its rows, the update check, the local settings and the background check. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private StubServer server;
	private main home;
	private Context app;
	private SharedPreferences settings;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		app = RuntimeEnvironment.getApplication();
		// This is the default preferences file for the package, opened in private mode (0), which
		// the settings screen also writes.
		settings = app.getSharedPreferences("cn.zhui.client2410172_preferences", 0);
		home = Ui.home();
	}

	/** The home's 会员中心, then its side menu's 设置 row. */
	private OptionListActivity options() {
		Ui.tap(home, "会员中心");
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, lastStarted()).setup().get();
		// The menu list is the first child of the base_menu layout.
		ListView menu = (ListView) ((LinearLayout) screen.findViewById(R.id.base_menu)).getChildAt(0);
		// Every row titled 设置 is clicked, since the loop has no break.
		for (int i = 0; i < menu.getCount(); i++) {
			if (((ActionItem) menu.getItemAtPosition(i)).title.equals("设置")) {
				menu.getAdapter().getView(i, null, menu).performClick();
			}
		}
		Intent intent = lastStarted();
		assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
	}

	/** The last screen started, once the main looper has run. */
	private Intent lastStarted() {
		// Waiting on a condition that is always true only lets the main looper run, so the starts
		// it posts are queued before they are drained.
		Ui.waitFor(() -> true);
		Intent last = null;
		// Each start is taken off the queue, and the last one, or null if there was none, is
		// returned.
		for (Intent next; (next = shadowOf((Application) app).getNextStartedActivity()) != null;) {
			last = next;
		}
		return last;
	}

	private static void tap(OptionListActivity options, int position) {
		options.listView.getAdapter().getView(position, null, options.listView).performClick();
	}

	private String lastRequest() {
		// This throws when the server has received no requests.
		return server.requests.get(server.requests.size() - 1);
	}

	@Test
	public void theMenusSettingsRowOpensTheOptionsAndEachRowItsScreen() {
		OptionListActivity options = options();
		assertEquals("设置", ((TextView) options.findViewById(R.id.base_title)).getText().toString());
		ListAdapter rows = options.listView.getAdapter();
		String[] labels = { "搜索", "本地设置", "检查更新", "意见反馈", "账号管理", "帮助" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) rows.getView(i, null, options.listView).findViewById(R.id.label)).getText().toString());
		}
		ImageView icon = (ImageView) rows.getView(5, null, options.listView).findViewById(R.id.listitem_icon);
		assertEquals(R.drawable.icon_menu5, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// The entries follow the row positions, and null marks rows that open a native screen.
		// Rows 0, 3 and 5 open a type 10 page at server_base_url + "/site/" + the name.
		String[] pages = { "search.html", null, null, "feedback.html", null, "help.html" };
		for (int i : new int[] { 0, 3, 5 }) {
			tap(options, i);
			ActionItem page = (ActionItem) lastStarted().getSerializableExtra("ActionItem");
			assertEquals(labels[i], page.title);
			assertEquals(10, page.type);
			assertEquals(home.getString(R.string.server_base_url) + "/site/" + pages[i], page.sourceId);
		}
		tap(options, 1);
		assertEquals(LocalSettingsActivity.class.getName(), lastStarted().getComponent().getClassName());

		tap(options, 4);
		// Without a login, the account row asks first, and the positive button starts the account
		// list with isExtends set.
		Ui.waitForAlert("当前未登录").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent account = lastStarted();
		assertTrue(account.getBooleanExtra("isExtends", false));
		ManageAccountActivity list = Robolectric.buildActivity(ManageAccountActivity.class, account).setup().get();
		assertEquals("账号管理", ((TextView) list.findViewById(R.id.base_title)).getText().toString());
	}

	@Test
	public void checkForUpdateOffersTheNewerVersionOrSaysThereIsNone() throws Exception {
		OptionListActivity options = options();
		tap(options, 2);
		Ui.waitForAlert("检查更新：发现新版本\n版本：2.0\n更新时间：2024-10-17").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(home.getString(R.string.server_base_url) + "/site/zhui-2.0.apk", lastStarted().getDataString());
		// The check sends an empty LoginStr and the package name as Client.
		assertTrue(lastRequest().startsWith("/utility/Update.aspx?&LoginStr=&Client=cn.zhui.client2410172"));

		JSONObject updates = server.data.getJSONObject("updates");
		// Without an entry for the package the server answers that there is none. server.down
		// makes the request fail, and finally restores both even if a wait throws.
		Object version = updates.remove("cn.zhui.client2410172");
		try {
			tap(options, 2);
			Ui.waitForAlert("已是最新版本");
			server.down = true;
			tap(options, 2);
			Ui.waitForAlert("网络连接失败");
		} finally {
			server.down = false;
			updates.put("cn.zhui.client2410172", version);
		}
	}

	private void choose(LocalSettingsActivity screen, String key, int item) {
		ListView list = screen.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			// The preference row with that key is clicked. For checkboxes item is -1, and the
			// click alone toggles the value.
			if (((Preference) list.getItemAtPosition(i)).getKey().equals(key)) {
				list.performItemClick(null, i, i);
			}
		}
		if (item >= 0) {
			// the list's tap chooses; the dismissal it posts on the dialog's window never runs here
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			shadowOf(dialog).clickOnItem(item);
			// The dialog is dismissed by hand, and the wait lets the posted change run.
			dialog.dismiss();
			Ui.waitFor(() -> true);
		}
	}

	private Intent nextService(boolean started) {
		// This takes one start or stop off the queue. An empty Intent replaces null, so
		// getComponent() returns null instead of throwing, as used at the end of the settings
		// test.
		Intent intent = started ? shadowOf((Application) app).getNextStartedService() : shadowOf((Application) app).getNextStoppedService();
		return intent == null ? new Intent() : intent;
	}

	@Test
	public void localSettingsKeepEachValueAndSwitchTheBackgroundCheck() {
		OptionListActivity options = options();
		tap(options, 1);
		LocalSettingsActivity screen = Robolectric.buildActivity(LocalSettingsActivity.class, lastStarted()).setup().get();

		// Turning the background check on starts CheckNewService.
		choose(screen, "bgnotification", -1);
		assertTrue(settings.getBoolean("bgnotification", false));
		assertEquals("已开启后台新内容提醒", screen.findPreference("bgnotification").getSummary());
		assertEquals(CheckNewService.class.getName(), nextService(true).getComponent().getClassName());
		choose(screen, "vibrate", -1);
		assertTrue(settings.getBoolean("vibrate", false));
		assertEquals("新内容提醒时振动", screen.findPreference("vibrate").getSummary());

		// Item 2 of the interval list stores "60" and shows 1小时. Changing it restarts the service:
		// first a stop, then a start.
		choose(screen, "interval", 2);
		assertEquals("60", settings.getString("interval", ""));
		assertEquals("1小时", screen.findPreference("interval").getSummary());
		assertEquals(CheckNewService.class.getName(), nextService(false).getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), nextService(true).getComponent().getClassName());
		// Hours are chosen by index, so item 22 stores "22" and item 7 stores "7".
		choose(screen, "starttime", 22);
		choose(screen, "endtime", 7);
		assertEquals("22-7", settings.getString("starttime", "") + "-" + settings.getString("endtime", ""));
		assertEquals("7点", screen.findPreference("endtime").getSummary());

		// Turning it off stops the service and starts no new one.
		choose(screen, "bgnotification", -1);
		assertFalse(settings.getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(), nextService(false).getComponent().getClassName());
		assertEquals(null, nextService(true).getComponent());
	}

	/** The alarm that CheckNewService set goes off: CheckAlarmReceiver runs the check to its end. */
	private static void alarm(ShadowAlarmManager.ScheduledAlarm alarm) throws InterruptedException {
		// The alarm's PendingIntent targets CheckAlarmReceiver. Its onReceive is called directly,
		// and each NewContentCheckThread is joined for up to 10 s, so the request and any
		// notification are done before the test goes on.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(CheckAlarmReceiver.class.getName(), fired.getComponent().getClassName());
		new CheckAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof NewContentCheckThread) {
				thread.join(10000);
			}
		}
	}

	private ShadowAlarmManager.ScheduledAlarm startService() {
		// Creating and starting the service schedules a repeating alarm, read back from the shadow
		// AlarmManager.
		Robolectric.buildService(CheckNewService.class, new Intent(app, CheckNewService.class)).create().startCommand(0, 1);
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	private java.util.List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void theBackgroundCheckNotifiesNewContentThatTheAlertOpens() throws Exception {
		settings.edit().putBoolean("vibrate", true).commit();
		ShadowAlarmManager.ScheduledAlarm scheduled = startService();
		// With no interval set, the alarm repeats every 30 × 60000 = 1800000 ms.
		assertEquals(30 * 60000, scheduled.interval);
		alarm(scheduled);
		assertTrue(lastRequest().startsWith("/content/NewCheck.aspx?ZID=0&LastID=0&LoginStr="));
		// The first check, with LastID 0, stores the server's newest ID, 2, and shows no
		// notification.
		assertEquals("2", settings.getString("lastID", ""));
		assertEquals(0, notifications().size());

		JSONArray entries = server.data.getJSONArray("newContent");
		// The added entry takes index 2 after the two existing ones, so remove(2) in finally
		// restores the array.
		entries.put(new JSONObject().put("ID", 3).put("Content", "新品上架").put("ZhuiType", 10).put("ZhuiID", 103));
		try {
			alarm(scheduled);
		} finally {
			entries.remove(2);
		}
		assertEquals("3", settings.getString("lastID", ""));
		Notification notice = notifications().get(0);
		assertEquals("追客户端有新内容，点击查看", shadowOf(notice).getContentTitle().toString());
		assertEquals("新品上架", shadowOf(notice).getContentText().toString());
		// With vibrate set, both sound and vibration are on. Without it, only sound is on, as the
		// next test shows.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notice.defaults);
		assertTrue((notice.flags & Notification.FLAG_AUTO_CANCEL) != 0);

		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		// The notification's intent carries the new last ID as a long.
		assertEquals(3L, open.getLongExtra("NewLastID", 0));
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, open).setup().get();
		// The alert shows the content, and its positive button opens the entry's ZhuiID (103) as
		// an ActionItem, then finishes.
		Ui.waitForAlert("新品上架").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ActionItem item = (ActionItem) lastStarted().getSerializableExtra("ActionItem");
		assertEquals(103, item.actionId);
		assertTrue(alert.isFinishing());
	}

	@Test
	public void onlyNewContentOutsideTheQuietHoursNotifies() throws Exception {
		ShadowAlarmManager.ScheduledAlarm scheduled = startService();
		// lastID equals the server's newest ID, so the check finds nothing new and does not
		// notify.
		settings.edit().putString("lastID", "2").commit();
		alarm(scheduled);
		assertTrue(lastRequest().contains("&LastID=2&"));
		assertEquals(0, notifications().size());

		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The quiet hours run from this hour to two hours later modulo 24, so hour 23 gives an end
		// of "1". Inside them the check sends no request at all.
		settings.edit().putString("lastID", "1").putString("starttime", "" + hour).putString("endtime", "" + (hour + 2) % 24).commit();
		int sent = server.requests.size();
		alarm(scheduled);
		assertEquals(sent, server.requests.size());

		// With start and end set to the same hour, the check runs, notifies the entry after ID 1
		// and stores 2.
		settings.edit().putString("endtime", "" + hour).commit();
		alarm(scheduled);
		assertEquals("本周会员活动开始报名", shadowOf(notifications().get(0)).getContentText().toString());
		assertEquals(Notification.DEFAULT_SOUND, notifications().get(0).defaults);
		assertEquals("2", settings.getString("lastID", ""));
	}
}
