/*
 * Tests for sharing: the ShareActivity target grid, the server's share form, WeChat sending, the
 * side menu's share and favourite rows, and the scanner action. setUp keeps the server's live
 * "shared" array, so comparing its length before and after an action shows whether the server
 * recorded a share. The new entry is found at the old length. shareScreen takes the intent the
 * source activity started and builds ShareActivity from it. share taps a target and returns the
 * intent the screen started as it finished. WeChat cases depend on the installed flag of
 * MyApplication.wxApi, cast to WXApiStandIn.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXApiStandIn;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import cn.zhui.client2410172.view.ActionView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.FormField;
import unnamed.UrlHelper;

/** Sharing: the share screen and its targets, WeChat, the menu's share and favourite rows, the scanner. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private StubServer server;
	private main home;
	private JSONArray shared;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// The same JSONArray object server.data holds, so entries the server appends later are
		// visible here.
		shared = server.data.getJSONArray("shared");
		home = Ui.home();
	}

	/** Taps the screen's side-menu row at that position. */
	private static void menuRow(BaseActivity screen, int position) {
		ListView rows = (ListView) ((LinearLayout) screen.findViewById(R.id.base_menu)).getChildAt(0);
		// Builds a fresh row for the position and runs its click listener. The tests use 4 for the
		// favourite row and 5 for the share row.
		rows.getAdapter().getView(position, null, rows).performClick();
	}

	/** Builds the screen that activity started last. */
	private static ShareActivity shareScreen(Activity from) {
		// getNextStartedActivity consumes the recorded intent, so a second call would not see the
		// same start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		// setup() drives the activity through create, start and resume so its grid is laid out
		// before any tap.
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	/** Taps a share target (0 WeChat chat, 1 Moments, 2 and 3 the microblogs); the form it opens as the screen closes. */
	private static Intent share(ShareActivity screen, int target) {
		shadowOf((GridView) screen.findViewById(R.id.share_targets)).performItemClick(target);
		// The share request completes asynchronously and the screen finishes after it, so the
		// started form is read only once finishing begins.
		Ui.waitFor(screen::isFinishing);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void anArticlesShareOpensTheTargetsAndATargetOpensTheServersForm() throws Exception {
		BaseActivity article = Ui.open(home, "关于我们");
		article.findViewById(R.id.content_share).performClick();
		ShareActivity screen = shareScreen(article);
		GridView targets = (GridView) screen.findViewById(R.id.share_targets);
		assertEquals(4, targets.getAdapter().getCount());
		View target = targets.getAdapter().getView(2, null, targets);
		assertEquals("新浪微博", ((TextView) target.findViewById(R.id.sharea_item_lbLabel)).getText().toString());

		// The server appends one entry per accepted share, so that entry is at index before.
		int before = shared.length();
		Intent intent = share(screen, 2);
		// Target 2 is sent as ShareType 3. Further down, target 1 is sent as ShareType 2.
		assertEquals(3, intent.getIntExtra("ShareType", 0));
		JSONObject kept = shared.getJSONObject(before);
		assertEquals(102, kept.getInt("ActionID"));
		assertEquals("关于我们", kept.getString("Title"));

		// The returned intent opens a BaseActivity whose first content child is the server's form,
		// an ActionView.
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		ActionView view = (ActionView) form.contentLayout.getChildAt(0);
		Ui.waitFor(() -> Ui.button(view, "发送") != null);
		FormField content = ActionView.getFormFields(view).get(0);
		// The form's first field comes prefilled with the shared title followed by the page's
		// link.
		assertEquals("关于我们 http://127.0.0.1:8089/about.html", ((TextView) content.view).getText().toString());
		Ui.button(view, "发送").performClick();
		Ui.waitForAlert("分享成功");
		JSONArray submitted = server.data.getJSONArray("submitted");
		// The send button submits the form; the latest submission must carry ActionID 403.
		assertEquals("403", submitted.getJSONObject(submitted.length() - 1).getString("ActionID"));
	}

	@Test
	public void theMenusShareRowSharesTheScreenAndTheServersRefusalShows() {
		BaseActivity screen = Ui.open(home, "会员中心");
		menuRow(screen, 5);
		ShareActivity share = shareScreen(screen);
		assertEquals(103, ShareActivity.getActionItem(share).actionId);
		assertEquals("会员中心", ShareActivity.getShareTitle(share));

		int before = shared.length();
		// On this screen target 3 is refused: an alert shows, the progress dialog is closed, the
		// screen stays open and nothing is added to shared.
		shadowOf((GridView) share.findViewById(R.id.share_targets)).performItemClick(3);
		Ui.waitForAlert("该内容不能分享");
		assertFalse(ShareActivity.getDialog(share).isShowing());
		assertFalse(share.isFinishing());
		assertEquals(before, shared.length());
	}

	@Test
	public void weChatTargetsNeedWeChatAndAPictureReachesTheServerWhole() throws Exception {
		// as a product page's share button (ShareClickListener3) opens the screen
		ActionItem product = new ActionItem();
		// These fields give the ActionItem a product page would pass; only its actionId is checked
		// against what the server keeps.
		product.type = 2;
		product.zid = 1;
		product.actionId = 106;
		String picture = "http://127.0.0.1:8089/photo/goods.png?Width=200&Height=100";
		Intent intent = new Intent(home, ShareActivity.class).putExtra("Title", "精选商品").putExtra("ImageURL", picture)
				.putExtra("Description", "description").putExtra("ActionItem", product);
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		int before = shared.length();
		// WeChat chat with WeChat not installed only shows an alert and sends no share to the
		// server.
		shadowOf((GridView) screen.findViewById(R.id.share_targets)).performItemClick(0);
		Ui.waitForAlert(screen.getString(R.string.lbNoWxInstalled));
		assertEquals(before, shared.length());

		((WXApiStandIn) MyApplication.wxApi).installed = true;
		// With installed now true, the Moments target goes through with ShareType 2. The picture
		// URL reaches the server unchanged, query string included.
		assertEquals(2, share(screen, 1).getIntExtra("ShareType", 0));
		assertEquals(picture, shared.getJSONObject(before).getString("ImgUrl"));
		assertEquals("description", shared.getJSONObject(before).getString("Description"));
	}

	@Test
	public void weChatActionsSendTheirPageToWeChatWhenItIsThere() {
		// Without WeChat installed, the home's WeChat action shows a toast instead of sending.
		Ui.tap(home, "微信好友");
		Ui.waitForAlert(home.getString(R.string.toast_weixin_not_installed));

		WXApiStandIn weChat = (WXApiStandIn) MyApplication.wxApi;
		// The app registers with WeChat using the app id from its string resources.
		assertEquals(home.getString(R.string.weixin_app_id), weChat.registeredAppId);
		weChat.installed = true;
		Ui.tap(home, "微信朋友圈");
		Ui.waitFor(() -> weChat.sent.size() == 1);
		SendMessageToWX.Req req = (SendMessageToWX.Req) weChat.sent.get(0);
		assertEquals(1, req.scene);
		// The sent request's transaction id begins with "webpage", and its message carries the
		// page title, the description, the URL and a thumbnail.
		assertTrue(req.transaction.startsWith("webpage"));
		assertEquals("微信朋友圈", req.message.title);
		assertEquals("发现身边的好生活", req.message.description);
		assertEquals("http://127.0.0.1:8089/site/index.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertTrue(req.message.thumbData.length > 0);
		// The thumbnail bytes come from a picture fetched from the server, so its path shows in
		// the request log.
		assertTrue(server.requests.contains("/photo/wx.png?"));
	}

	@Test
	public void theMenusFavouriteRowKeepsThePageOnce() throws Exception {
		BaseActivity article = Ui.open(home, "关于我们");
		// nanoTime keeps the user name unique among users added to the shared server data. The
		// LoginStr matches what loginString is set to below, so favourite requests are tied to
		// this user.
		JSONObject user = new JSONObject().put("UserName", "fav" + System.nanoTime()).put("PassWord", "pw").put("LoginStr", "fav-login");
		server.data.getJSONArray("users").put(user);
		UrlHelper.loginString = "fav-login";
		// loginString is static; the finally clears it so a failed assertion cannot leave later
		// tests logged in.
		try {
			menuRow(article, 4);
			Ui.waitForAlert("收藏成功，共1条收藏");
			menuRow(article, 4);
			Ui.waitForAlert("已经收藏过了");
		} finally {
			UrlHelper.loginString = "";
		}
		// Two taps leave exactly one favourite on the user, because the second one is refused.
		assertEquals(1, user.getJSONArray("Favorites").length());
	}

	@Test
	public void theScannerOpensForAResultWithItsAction() {
		Ui.tap(home, "扫一扫");
		// The scanner is started for a result, with the request code and the ActionItem asserted
		// below.
		IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(60234, scan.requestCode);
		assertEquals(501, ((ActionItem) scan.intent.getSerializableExtra("ActionItem")).actionId);
	}
}
