/*
 * Runs the home screen's actions through ActionDispatcher and checks what each one starts. The
 * results are a dial intent, a web address, a BaseActivity carrying the ActionID and ActionItem, a
 * chooser, or failure dialogs. Each test gets a fresh StubServer and home screen from setUp.
 * Type-4 actions are checked at both ends: the entry the server appends to server.data's submitted
 * array, and the alert or AlertDialogActivity intent that reports the result. Robolectric's
 * shadows record started intents, so each getNextStartedActivity call takes them in the order they
 * were started.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2410172.component.AlertDialogActivity;
import stubserver.StubServer;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** Running the home's actions: the dispatcher's intents, type-4 results and failures. */
@RunWith(RobolectricTestRunner.class)
public class ActionTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	@Test
	public void actionsOpenTheirTargets() {
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call
		// itself.
		Ui.tap(home, "联系客服");
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008000000", dial.getDataString());

		Ui.tap(home, "访问网站");
		assertEquals("http://127.0.0.1:8089/site/index.html", shadowOf(home).getNextStartedActivity().getDataString());

		// 会员中心 starts its screen for a result, so the intent is read from the for-result record
		// along with its extras.
		Ui.tap(home, "会员中心");
		Intent screen = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(BaseActivity.class.getName(), screen.getComponent().getClassName());
		assertEquals(103, screen.getIntExtra("ActionID", 0));
		assertEquals("会员中心", ((ActionItem) screen.getSerializableExtra("ActionItem")).title);

		// A hand-built type-14 item naming a package that no app under Robolectric has; the test
		// expects a BaseActivity to be started instead.
		ActionItem other = new ActionItem();
		other.type = 14;
		other.actionParam = "&PackageID=com.example.none";
		ActionDispatcher.doActionInContext(home, other, null);
		assertEquals(BaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theChooserRunsTheChosenAction() {
		ActionItem site = new ActionItem();
		site.type = 101;
		site.title = "网站";
		site.sourceId = "http://127.0.0.1:8089/";
		java.util.ArrayList<ActionItem> items = new java.util.ArrayList<ActionItem>();
		items.add(site);
		// The chooser puts a 取消 row after the given items, so one item gives two rows and row 1 is
		// 取消.
		ActionDispatcher.showActionChooser(home, items, null);
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView rows = chooser.getListView();
		assertEquals(2, rows.getCount());
		assertEquals("取消", rows.getItemAtPosition(1).toString());
		shadowOf(rows).performItemClick(0);
		// The condition is already true; the call is there so work posted by the click runs before
		// the started intent is read.
		Ui.waitFor(() -> true);
		assertEquals("http://127.0.0.1:8089/", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void aServerFailureReachesTheUserOnceWithItsActions() {
		// Dialogs already shown while the home loaded are counted first, so that only this
		// action's dialogs are compared.
		int before = ShadowDialog.getShownDialogs().size();
		ActionItem unknown = new ActionItem();
		unknown.type = 1;
		// An ActionID the test expects the server to answer with a failure.
		unknown.actionId = 999;
		ActionDispatcher.doAction(home, unknown, null);
		// The spinner dialog shows first; the wait ends only once the latest dialog is the failure
		// alert with its list of actions.
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// the spinner, then the failure
		assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
		// The failure's rows are the actions sent with it; row 0 runs 会员中心, which starts
		// BaseActivity for a result.
		assertEquals("会员中心", dialog.getListView().getItemAtPosition(0).toString());
		shadowOf(dialog.getListView()).performItemClick(0);
		Ui.waitFor(() -> true);
		assertEquals(BaseActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void aTypeFourActionIsSentAndItsMessageShown() throws Exception {
		// This is the live array the server appends to, so its length is read before the tap and
		// compared after it.
		JSONArray submitted = server.data.getJSONArray("submitted");
		int sent = submitted.length();
		Ui.tap(home, "每日签到");
		Ui.waitForAlert("签到成功，获得5积分");
		assertEquals(sent + 1, submitted.length());
		assertEquals("201", submitted.getJSONObject(sent).getString("ActionID"));
	}

	@Test
	public void okActsOnTheActionsUiControl() {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem signIn = new ActionItem();
		signIn.type = 4;
		signIn.actionId = 201;
		// With uiControl 1, the negative button of the result alert finishes the screen that ran
		// the action.
		signIn.uiControl = 1;
		ActionDispatcher.doAction(screen, signIn, null);
		AlertDialog result = Ui.waitForAlert("签到成功，获得5积分");
		result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.waitFor(screen::isFinishing);
	}

	@Test
	public void aResultWithAnActionOpensTheDialogScreen() {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem check = new ActionItem();
		check.type = 4;
		check.actionId = 202;
		// Action 202's result carries an action, so instead of an alert it starts a screen whose
		// intent holds the ReturnCode message and UIControl.
		ActionDispatcher.doAction(screen, check, null);
		Intent intent = Ui.next(screen);
		assertEquals("请查看结果", intent.getStringExtra("ReturnCode"));
		assertEquals(1, intent.getIntExtra("UIControl", 0));

		// The dialog screen builds its alert from that intent; its positive button runs the
		// result's action and finishes with result code 1.
		AlertDialogActivity dialogScreen = Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("查看积分", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(dialogScreen::isFinishing);
		assertEquals(1, shadowOf((Activity) dialogScreen).getResultCode());
	}
}
