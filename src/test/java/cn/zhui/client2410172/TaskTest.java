/*
 * Runs the server-backed actions that the app triggers from the home's 网友评论, 会员服务 and 网页浏览
 * entries, under Robolectric against StubServer data. `open` taps a home entry and builds the
 * started screen, `row` taps a service by its label, and `answer` waits for the server's reply to
 * show in an alert dialog. `logIn` adds a fresh user to the server data and logs in through the
 * account list, so the services that need a login work. `requests` counts matching requested
 * paths, which lets tests check that a load happened and how many times. The user JSONObject kept
 * by a test is the same object the server changes, so its fields show the server's state.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2410172.view.CListView;
import cn.zhui.client2410172.view.InnerWebView;
import cn.zhui.client2410172.view.WeShopCommentListView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.UrlHelper;

/** The dispatcher's server tasks, from the home's 网友评论, 会员服务 and 网页浏览. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	/** The screen that from starts for a result, built, once started. */
	private static <T extends Activity> T started(Activity from, Class<T> type) {
		// Ui.next gives the newest started intent; the class check catches a tap that opened some
		// other screen.
		Intent intent = Ui.next(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built from the real intent, so the new screen reads the same extras the app passed.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private BaseActivity open(String title) {
		Ui.tap(home, title);
		return started(home, BaseActivity.class);
	}

	/** Taps the row of the 会员服务 list with that title. */
	private static void row(BaseActivity services, String title) {
		// The services list is a CListView as the content's first child; each row's label is the
		// cl_label text.
		ListView list = CListView.getListView((CListView) services.contentLayout.getChildAt(0));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Only the first row with an exact title match is clicked.
			if (((TextView) row.findViewById(R.id.cl_label)).getText().toString().equals(title)) {
				row.performClick();
				return;
			}
		}
		// No row had that title, so the test fails and names the missing row.
		throw new AssertionError(title);
	}

	/** The server's answer, once a dialog shows it as its message or (with actions) its title. */
	private static AlertDialog answer(String text) {
		// String.valueOf turns a missing message or title into "null", so a dialog without one
		// simply does not match.
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& (text.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()))
						|| text.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()))));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** A new user, logged in from the account list through its login row. */
	private JSONObject logIn(ManageAccountActivity account) throws Exception {
		// A nanoTime user name keeps each call's user apart from users added earlier to the same
		// data.
		JSONObject user = new JSONObject().put("UserName", "u" + System.nanoTime()).put("PassWord", "pw");
		server.data.getJSONArray("users").put(user);
		// Position 2 of the account list is the login row, which starts LoginActivity.
		shadowOf(account.listView).performItemClick(2);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.etUsername)).setText(user.getString("UserName"));
		((EditText) login.findViewById(R.id.etPassword)).setText("pw");
		login.findViewById(R.id.tvLogin).performClick();
		// LoginActivity finishes once the server accepts the login.
		Ui.waitFor(login::isFinishing);
		return user;
	}

	private long requests(String prefix) {
		return server.requests.stream().filter(r -> r.startsWith(prefix)).count();
	}

	@Test
	public void commentsShowTheItemsCommentsAndTheNextPageAtTheEnd() {
		BaseActivity screen = open("网友评论");
		assertEquals("网友评论", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());
		ListView list = (ListView) ((WeShopCommentListView) screen.contentLayout.getChildAt(0)).getChildAt(0);
		// The first page holds 21 rows; after page 2 the list has 25, with comment 25 at index 24.
		assertEquals(21, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("写得很好（1）", ((TextView) first.findViewById(R.id.comment_content)).getText().toString());
		assertEquals("小王", ((TextView) first.findViewById(R.id.comment_user)).getText().toString());
		assertEquals("2024-06-01 10:00", ((TextView) first.findViewById(R.id.comment_time)).getText().toString());

		// Selecting row 19 and laying the list out again runs its scroll handling, which loads the
		// next page when the end comes into view.
		list.setSelection(19);
		list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		Ui.waitFor(() -> list.getAdapter().getCount() == 25);
		// Exactly one request for page 2 proves the scroll did not load the page twice.
		assertEquals(1, requests("/content/Comment.aspx?&Page=2&PageSize=20&ItemID=1&"));
		View last = list.getAdapter().getView(24, null, list);
		assertEquals("客服很耐心（25）", ((TextView) last.findViewById(R.id.comment_content)).getText().toString());
	}

	@Test
	public void pointsComeFromTheDaysSignInAndGoOnGifts() throws Exception {
		BaseActivity services = open("会员服务");
		row(services, "我的积分");
		// Without a login the reply is 请先登录; item 0 of its list opens the account screen.
		AlertDialog refused = answer("请先登录");
		shadowOf(refused.getListView()).performItemClick(0);
		JSONObject user = logIn(started(services, ManageAccountActivity.class));

		row(services, "签到领积分");
		answer("签到成功，获得5积分，现有5积分");
		row(services, "签到领积分");
		// Sign-in gives points once per day; a second try the same day is refused.
		answer("今天已经签到过了");
		row(services, "我的积分");
		AlertDialog gifts = answer("您现在有5积分");
		assertEquals("兑换精美水杯（5积分）", gifts.getListView().getItemAtPosition(0).toString());
		shadowOf(gifts.getListView()).performItemClick(1);
		// Gift 1 is short by 45 with 5 points, so it costs 5 + 45 = 50 points.
		answer("积分不足，还差45积分");
		row(services, "我的积分");
		shadowOf(answer("您现在有5积分").getListView()).performItemClick(0);
		// Gift 0 costs 5, leaving 5 − 5 = 0 points.
		answer("已兑换精美水杯，剩余0积分");
		assertEquals(0, user.getInt("Points"));
		assertEquals("精美水杯", user.getJSONArray("Gifts").getString(0));
	}

	@Test
	public void aCouponComesOnceFavouritesGrowSettingsStayAndLogOutEndsThem() throws Exception {
		BaseActivity services = open("会员服务");
		row(services, "账号管理");
		JSONObject user = logIn(started(services, ManageAccountActivity.class));
		JSONObject coupon = server.data.getJSONObject("coupons").getJSONObject("1");
		// Read first so the test does not depend on how many coupons the seed data holds.
		int left = coupon.getInt("Count");

		row(services, "领取优惠券");
		answer("领取成功：满100减20，还剩" + (left - 1) + "张");
		row(services, "领取优惠券");
		answer("您已经领过这张优惠券了");
		// The refused second claim took nothing, so the count is down by one in total.
		assertEquals(left - 1, coupon.getInt("Count"));
		row(services, "收藏关于我们");
		answer("收藏成功，共1条收藏");
		row(services, "收藏关于我们");
		answer("已经收藏过了");
		assertEquals("1/102/1", user.getJSONArray("Favorites").getString(0));
		row(services, "消息推送");
		// The push setting saves as "0" in the user's settings.
		answer("设置已保存");
		assertEquals("0", user.getJSONObject("Settings").getString("Push"));

		row(services, "退出登录");
		answer("已退出登录");
		assertEquals("", UrlHelper.loginString);
		assertFalse(user.has("LoginStr"));
		// The default "x" makes the check fail if the key is missing; only a stored empty string
		// passes.
		assertEquals("", home.getSharedPreferences("login", 0).getString("loginstr", "x"));
		row(services, "领取优惠券");
		// After logout the coupon needs a login again.
		answer("请先登录");
	}

	@Test
	public void shareAndJoinOpenTheScreensTheServerNames() throws Exception {
		BaseActivity services = open("会员服务");
		row(services, "分享关于我们");
		Intent share = Ui.next(services);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("关于我们", share.getStringExtra("Title"));
		assertEquals("http://127.0.0.1:8089/img/about.png", share.getStringExtra("ImageURL"));
		assertEquals("关于追生活追生活是一个本地生活资讯平台。更多介绍请看我们的网站。", share.getStringExtra("Description"));
		// The share screen gets the server's title, image, description and an ActionItem of type
		// 202.
		assertEquals(202, ((ActionItem) share.getSerializableExtra("ActionItem")).type);

		row(services, "加入会员");
		BaseActivity member = started(services, BaseActivity.class);
		assertEquals(103, member.actionItem.actionId);
		// Joining opens a screen with actionId 103 after the app has sent the server an ActionID
		// 601 submit.
		assertTrue(requests("/action/Submit.aspx?&ZID=1&ActionID=601&") > 0);
	}

	@Test
	public void refreshAndTheReturnOfAScreenOpenedFor60235LoadTheListAgain() {
		BaseActivity services = open("会员服务");
		String list = "/content/List.aspx?&ZID=1&ActionID=501&";
		long loads = requests(list);
		// The bar with 刷新 and 会员专区 is the CListView's first child.
		LinearLayout bar = (LinearLayout) ((CListView) services.contentLayout.getChildAt(0)).getChildAt(0);
		Ui.tap(bar, "刷新");
		Ui.waitFor(() -> requests(list) == loads + 1);

		Ui.tap(bar, "会员专区");
		ShadowActivity.IntentForResult zone = shadowOf(services).getNextStartedActivityForResult();
		// 会员专区 starts its screen for result with request code 60235.
		assertEquals(60235, zone.requestCode);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, zone.intent).setup().get();
		// The screen is built and left to load its two tabs, so the result below comes from a
		// screen that really ran.
		Ui.waitFor(() -> ((LinearLayout) screen.findViewById(R.id.base_tabs)).getChildCount() == 2);
		shadowOf(services).receiveResult(zone.intent, Activity.RESULT_CANCELED, null);
		// Even a cancelled result for request code 60235 makes the list load again.
		Ui.waitFor(() -> requests(list) == loads + 2);
	}

	@Test
	public void refreshOnTheHomeLoadsTheHomeAgain() throws Exception {
		JSONObject page = server.data.getJSONObject("home");
		String title = page.getString("Title");
		// A type 238 action titled 刷新 is added to the home data so a newly built home shows that
		// button.
		page.getJSONArray("Actions").put(new JSONObject("{Type: 238, Title: 刷新}"));
		home = Ui.home();
		long loads = requests("/content/Home.aspx?");
		// Changing the title after the home loaded shows whether the tap reloads it from the
		// server.
		page.put("Title", "新首页");
		try {
			Ui.tap(home, "刷新");
			Ui.waitFor(() -> ((TextView) home.findViewById(R.id.home_title)).getText().toString().equals("新首页"));
			assertEquals(loads + 1, requests("/content/Home.aspx?"));
		} finally {
			// Restores the title and drops the added action, the last one, so later tests see the
			// original home.
			page.put("Title", title).getJSONArray("Actions").remove(page.getJSONArray("Actions").length() - 1);
		}
	}

	@Test
	public void exitFinishesEveryScreen() {
		BaseActivity services = open("会员服务");
		row(services, "退出应用");
		Ui.waitFor(services::isFinishing);
		// Exiting finishes the services screen and the home as well.
		assertTrue(home.isFinishing());
	}

	@Test
	public void aPagesItemLinkOpensTheItemAndItsTaskLinkRunsTheTask() throws Exception {
		BaseActivity browser = open("网页浏览");
		WebView web = InnerWebView.getWebView((InnerWebView) browser.contentLayout.getChildAt(0));
		WebViewClient client = shadowOf(web).getWebViewClient();
		// item: and task: links are taken over by the client, which returns true.
		assertTrue(client.shouldOverrideUrlLoading(web, "item:1"));
		Intent item = Ui.next(browser);
		// item:1 opens the item with ActionID 102 and passes the page info along.
		assertEquals(102, item.getIntExtra("ActionID", 0));
		assertTrue(item.hasExtra("HtmlPageInfo"));
		assertTrue(client.shouldOverrideUrlLoading(web, "item:9"));
		// item:9 names no existing item, so the server answers 内容不存在.
		answer("内容不存在");

		JSONObject like = server.data.getJSONObject("tasks").getJSONObject("like");
		int count = like.getInt("Count");
		assertTrue(client.shouldOverrideUrlLoading(web, "task:like?&ItemID=1"));
		// Each like adds one to the task's stored count, e.g. a stored 4 gives 5.
		answer("点赞成功，已有" + (count + 1) + "人点赞");
		assertTrue(requests("/action/Task.aspx?&Name=like&ItemID=1&") > 0);
		assertTrue(client.shouldOverrideUrlLoading(web, "task:none"));
		// An unknown task name gets 没有这项任务.
		answer("没有这项任务");
	}
}
