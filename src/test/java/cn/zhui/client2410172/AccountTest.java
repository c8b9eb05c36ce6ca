/*
 * Robolectric tests that drive the account screens against a stub server started for each test.
 * They check the server's stored users, the requests it logged, the static UrlHelper.loginString
 * and the two preference files. Robolectric only records started intents, so each test opens the
 * next screen itself from the intent the app started. Helpers fill whatever form fields a screen
 * has, then wait for a toast, a dialog or the screen finishing.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.UrlHelper;

/** The account screens: log in, register, change name and password, my account and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		// Each test gets a new stub server. Its data holds the users that the tests read and add.
		server = StubServer.start();
		home = Ui.home();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Before the screen is built and taken through setup(), each started intent must name the
		// expected class and carry isExtends=true.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isExtends", false));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The account list, opened with the intent the options screen builds (OpenManageAccountListener). */
	private ManageAccountActivity manage() {
		return open(ManageAccountActivity.class, new Intent(home, ManageAccountActivity.class).putExtra("isExtends", true));
	}

	/**
	 * Opens a new account list, taps the row at position, and opens the screen that tap started.
	 * The positions are: 0 rename, 1 password, 2 login, 3 account info.
	 */
	private <T extends Activity> T row(int position, Class<T> type) {
		ManageAccountActivity list = manage();
		shadowOf(list.listView).performItemClick(position);
		return open(type, shadowOf(list).getNextStartedActivity());
	}

	private static void submit(Activity screen, int button, String... texts) {
		// Fields are filled in this fixed order, and those a screen lacks are skipped. So texts
		// must give the values of the present fields in this order; for example, the register
		// screen takes name, password, confirmation, email. Too few texts throws
		// ArrayIndexOutOfBoundsException.
		int[] fields = { R.id.etUsername, R.id.etPassword, R.id.changeuser_password, R.id.changeuser_email_new, R.id.changepwd_password_old,
				R.id.changepwd_password_new, R.id.reg_username, R.id.reg_password, R.id.reg_password_confirm, R.id.reg_email };
		int next = 0;
		for (int id : fields) {
			if (screen.findViewById(id) != null) {
				((EditText) screen.findViewById(id)).setText(texts[next++]);
			}
		}
		// The button is clicked only after every present field is set.
		screen.findViewById(button).performClick();
	}

	private static void waitForToast(String text) {
		// Checks only the latest toast, so an earlier toast with the same text would satisfy the
		// wait at once.
		Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private JSONObject user(String name) throws Exception {
		// Returns the stored user record whose name matches exactly, or null when none does.
		JSONArray users = server.data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("UserName").equals(name)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	private String lastRequest(String path) {
		// Scans from the newest request backwards. With no match, the index drops below zero, get
		// throws, and the test fails.
		for (int i = server.requests.size() - 1; ; i--) {
			if (server.requests.get(i).startsWith(path)) {
				return server.requests.get(i);
			}
		}
	}

	private SharedPreferences login() {
		// The preference file in which a login stores loginstr and username.
		return home.getSharedPreferences("login", 0);
	}

	private void logIn(String name, String password) {
		// Row 2 of the account list is the login screen.
		LoginActivity screen = row(2, LoginActivity.class);
		submit(screen, R.id.tvLogin, name, password);
		// The login screen finishes only after a login succeeds, so this wait also proves the
		// login worked.
		Ui.waitFor(screen::isFinishing);
	}

	@Test
	public void aRefusedActionAsksForALoginThatLaterRequestsCarry() throws Exception {
		// Tapping the gift entry while logged out makes the app ask for a login first.
		Ui.tap(home, "领取礼包");
		Ui.waitForAlert("请先登录").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		// The login screen is started for a result, with request code 1.
		assertEquals(1, started.requestCode);
		LoginActivity screen = open(LoginActivity.class, started.intent);
		assertEquals("用户登录", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());

		// Empty fields must be rejected on the device: the server's request count must not grow.
		int sent = server.requests.size();
		submit(screen, R.id.tvLogin, "", "");
		Ui.waitFor(() -> true);
		assertEquals(sent, server.requests.size());

		submit(screen, R.id.tvLogin, "zhang", "123456");
		Ui.waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The stub server's login string for zhang must reach both the static field and the login
		// preferences.
		String loginString = user("zhang").getString("LoginStr");
		assertEquals(loginString, UrlHelper.loginString);
		assertEquals(loginString, login().getString("loginstr", ""));
		assertEquals("zhang", login().getString("username", ""));

		Ui.tap(home, "领取礼包");
		Ui.waitForAlert("礼包已领取");
		// The "&" after the string shows another common parameter follows, matching the order used
		// in getCommonParams.
		assertTrue(lastRequest("/action/Submit.aspx").contains("&LoginStr=" + loginString + "&"));
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() {
		LoginActivity screen = row(2, LoginActivity.class);
		submit(screen, R.id.tvLogin, "zhang", "654321");
		// A refused login shows the server's message as a toast, leaves the screen open, and
		// leaves both login stores empty.
		waitForToast("用户名或密码错误");
		assertFalse(screen.isFinishing());
		assertEquals("", UrlHelper.loginString);
		assertEquals("", login().getString("loginstr", ""));
	}

	@Test
	public void theAccountListOpensItsFourScreens() {
		ManageAccountActivity list = manage();
		assertEquals("账号管理", ((TextView) list.findViewById(R.id.base_title)).getText().toString());
		Class<?>[] targets = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		String[] labels = { "修改用户名", "修改密码", "登录", "用户信息" };
		// For each row, checks the label, the class it starts and the isExtends flag. Started
		// intents are only recorded, so the list stays in front for the next tap.
		for (int i = 0; i < targets.length; i++) {
			assertEquals(labels[i], list.listView.getItemAtPosition(i).toString());
			shadowOf(list.listView).performItemClick(i);
			Intent intent = shadowOf(list).getNextStartedActivity();
			assertEquals(targets[i].getName(), intent.getComponent().getClassName());
			assertTrue(intent.getBooleanExtra("isExtends", false));
		}
	}

	@Test
	public void myAccountOffersRegisterAndTheNewUserIsLoggedIn() throws Exception {
		UserInfoActivity account = row(3, UserInfoActivity.class);
		TextView link = (TextView) account.findViewById(R.id.txtBebind);
		// While logged out, the link offers login or registration.
		assertEquals("尚未登录，点击登录或注册", link.getText().toString());
		link.performClick();
		AlertDialog offer = Ui.waitForAlert("您还没有登录，请先登录或注册");
		assertEquals("登录", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("以后再说", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The neutral button, the one that is neither login nor "later", closes the account screen
		// and starts registration.
		offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Ui.waitFor(account::isFinishing);
		RegActivity screen = open(RegActivity.class, shadowOf(account).getNextStartedActivity());

		int sent = server.requests.size();
		// Mismatched passwords are caught on the device: a toast appears and no request is sent.
		submit(screen, R.id.reg_submit, "li", "111", "112", "");
		waitForToast("两次输入的密码不一致");
		assertEquals(sent, server.requests.size());
		// The server refuses a name that already exists.
		submit(screen, R.id.reg_submit, "zhang", "111", "111", "");
		waitForToast("用户名已被注册");
		// nanoTime makes a clash with any user already stored unlikely.
		String name = "wang" + System.nanoTime();
		submit(screen, R.id.reg_submit, name, "111", "111", "w@example.com");
		Ui.waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("111", user(name).getString("PassWord"));
		assertEquals("w@example.com", user(name).getString("UserEmail"));
		// The logged request must not contain PassWord or UserPhone, even though the password does
		// reach the stored user.
		assertFalse(lastRequest("/passport/UserReg.aspx").contains("PassWord"));
		assertFalse(lastRequest("/passport/UserReg.aspx").contains("UserPhone"));
		assertEquals(user(name).getString("LoginStr"), UrlHelper.loginString);
		assertEquals(name, login().getString("username", ""));
	}

	@Test
	public void changingNameAndPasswordChecksThePassword() throws Exception {
		String name = "li" + System.nanoTime();
		// A user with a unique name and password pw1 is added straight to the server's data.
		server.data.getJSONArray("users").put(new JSONObject().put("UserName", name).put("PassWord", "pw1"));
		logIn(name, "pw1");

		ChangeUsernameActivity rename = row(0, ChangeUsernameActivity.class);
		// Rename fields in fill order: the current password, then the new name into
		// changeuser_email_new.
		submit(rename, R.id.changeuser_btn, "wrong", name + "x");
		waitForToast("密码错误");
		assertFalse(rename.isFinishing());
		submit(rename, R.id.changeuser_btn, "pw1", name + "x");
		Ui.waitFor(rename::isFinishing);
		waitForToast("用户名已修改");
		// Renaming hands out a new login string, which is stored the same way a login's is.
		assertEquals(user(name + "x").getString("LoginStr"), UrlHelper.loginString);
		assertEquals(name + "x", login().getString("username", ""));

		ChangePasswordActivity change = row(1, ChangePasswordActivity.class);
		// Password fields in fill order: the old password, then the new one.
		submit(change, R.id.changepwd_btn, "wrong", "pw2");
		waitForToast("原密码错误");
		submit(change, R.id.changepwd_btn, "pw1", "pw2");
		Ui.waitFor(change::isFinishing);
		waitForToast("密码已修改");
		assertEquals("pw2", user(name + "x").getString("PassWord"));
	}

	@Test
	public void loggingOutClearsTheLoginThatTheNextRequestWouldCarry() {
		// The app's default preferences. Logging out must also clear TSID and haveSend here.
		SharedPreferences settings = home.getSharedPreferences("cn.zhui.client2410172_preferences", 0);
		settings.edit().putString("TSID", "t1").putBoolean("haveSend", true).commit();
		logIn("zhang", "123456");

		UserInfoActivity account = row(3, UserInfoActivity.class);
		assertEquals("用户名：zhang", ((TextView) account.findViewById(R.id.txtName)).getText().toString());
		assertEquals("密码：（未设置）", ((TextView) account.findViewById(R.id.txtPwd)).getText().toString());
		account.findViewById(R.id.txtBebind).performClick();
		Ui.waitForAlert("确定要注销当前账号吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(account::isFinishing);
		// Logging out finishes the account screen with result code 1, not RESULT_OK.
		assertEquals(1, shadowOf(account).getResultCode());
		assertEquals("", UrlHelper.loginString);
		// Both keys are checked at once: with defaults of "x", the result is "" only if both
		// stored values are empty.
		assertEquals("", login().getString("loginstr", "x") + login().getString("username", "x"));
		assertEquals("", settings.getString("TSID", "x"));
		assertFalse(settings.getBoolean("haveSend", true));

		Ui.tap(home, "领取礼包");
		Ui.waitForAlert("请先登录");
		// After logout, the next request carries an empty login string: "&LoginStr=&Client="
		// followed by the package.
		assertTrue(lastRequest("/action/Submit.aspx").contains("&LoginStr=&"));
	}
}
