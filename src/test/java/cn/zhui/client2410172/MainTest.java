/*
 * Robolectric tests for the main home activity. Each test starts a StubServer and keeps its home
 * JSON, which the tests edit to control what the activity shows. start builds main through setup
 * and waits until the title text is filled in, so the Home.aspx reply has been applied before any
 * assertion. The tests check the title and action buttons, a notice shown only once per new ID
 * with that ID and a check date saved in the config, and a reload sent through a new intent.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private StubServer server;
	private JSONObject home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = server.data.getJSONObject("home");
	}

	private static TextView title(main activity) {
		return (TextView) activity.findViewById(R.id.home_title);
	}

	private static ActivityController<main> start() {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		Ui.waitFor(() -> title(controller.get()).getText().length() > 0);
		return controller;
	}

	@Test
	public void startShowsTheHomeTheServerDescribes() throws Exception {
		main activity = start().get();
		assertEquals(home.getString("Title"), title(activity).getText().toString());
		LinearLayout actions = (LinearLayout) activity.findViewById(R.id.home_actions);
		assertEquals(home.getJSONArray("Actions").length(), actions.getChildCount());
		assertEquals("最新资讯", ((Button) actions.getChildAt(0)).getText().toString());
		assertTrue(server.requests.get(server.requests.size() - 1).startsWith("/content/Home.aspx?"));
	}

	@Test
	public void theNoticeShowsOncePerNewId() throws Exception {
		// Notice ID 7 is new to the config, so starting must show the notice dialog.
		home.getJSONObject("Notify").put("ID", "7");
		main activity = start().get();
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the notice saves its ID as NotifyLastID; the check date is saved as a
		// 10-character string.
		Ui.waitFor(() -> main.getConfig(activity).getValue("NotifyLastID").equals("7"));
		assertEquals(10, main.getConfig(activity).getValue("NotifyLastCheckDate").length());

		start();
		// With ID 7 saved, a second start opens no dialog, so the latest dialog is still the first
		// notice; only ID 8 brings a new one.
		assertSame(notice, ShadowDialog.getLatestDialog());
		home.getJSONObject("Notify").put("ID", "8");
		start();
		assertNotSame(notice, ShadowDialog.getLatestDialog());
	}

	@Test
	public void reloadBringsTheHomeAgain() throws Exception {
		ActivityController<main> controller = start();
		String before = home.getString("Title");
		home.put("Title", "新首页");
		try {
			// RELOAD, delivered through newIntent to the running activity, makes it fetch the home
			// again; the new title proves the fresh reply was shown, and finally puts the old
			// title back in the server data.
			controller.newIntent(new Intent(controller.get(), main.class).putExtra("RELOAD", true));
			Ui.waitFor(() -> title(controller.get()).getText().toString().equals("新首页"));
		} finally {
			home.put("Title", before);
		}
	}
}
