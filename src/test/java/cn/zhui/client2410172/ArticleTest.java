/*
 * Opens the home's 关于我们 article in BaseActivity and exercises its content screen against
 * StubServer. It covers the HTML in content_web, paging with content_more, failure dialogs, back
 * and bar dragging, and the menu's settings kept in the htmlshow preferences. It also covers
 * sharing, the picture preview and the commodity screen reached through content_action. What the
 * WebView shows is read from the last loadDataWithBaseURL its shadow recorded, and what was asked
 * of the server from the last entry in server.requests. Tests that break the server, by removing a
 * pages_html entry or setting server.down, restore it in a finally block so the steps after it run
 * against whole data.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.ActionItem;

/** Articles from the home: pages, moving around, the menu, sharing, the picture preview, the commodity page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	private static WebView web(Activity screen, int id) {
		return (WebView) screen.findViewById(id);
	}

	/**
	 * Only loadDataWithBaseURL calls count here; a followed link loaded by URL is read with
	 * getLastLoadedUrl instead.
	 */
	private static String shown(WebView web) {
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private String lastRequest() {
		return server.requests.get(server.requests.size() - 1);
	}

	/**
	 * A new RoboMenu on each call, filled by onPrepareOptionsMenu, so item titles follow the
	 * current settings (夜间模式 turns into 日间模式 once set).
	 */
	private static RoboMenu menu(BaseActivity screen) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onPrepareOptionsMenu(menu);
		return menu;
	}

	private static void touch(View view, int action, int y) {
		// Down time and event time are both 0, x is fixed at 10 and only y varies, which is enough
		// for the vertical drag checks.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	@Test
	public void anArticleShowsItsTextThenItsPicturesAndLaterPagesJoinIt() {
		BaseActivity screen = Ui.open(home, "关于我们");
		WebView web = web(screen, R.id.content_web);
		assertTrue(shown(web).contains("关于追生活"));
		// Pictures are sized to the screen width less 40; a 480-pixel-wide screen gives
		// width="440".
		assertTrue(shown(web).contains("<img width=\"" + (screen.screenWidth - 40) + "\""));
		// Network pictures stay blocked until onPageFinished, so the text shows before the
		// pictures load.
		assertTrue(web.getSettings().getBlockNetworkImage());
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		assertFalse(web.getSettings().getBlockNetworkImage());

		View more = screen.findViewById(R.id.content_more);
		// Page 2 is requested and added below page 1, and then the more button is hidden.
		more.performClick();
		Ui.waitFor(() -> shown(web).contains("联系我们"));
		assertTrue(shown(web).contains("关于追生活"));
		assertTrue(lastRequest().startsWith("/content/Html.aspx?&ZID=1&ActionID=102&SourceID=1&Page=2&"));
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void aFailedPageOffersItsActionsAndRetryAndALostServerRetry() throws Exception {
		BaseActivity screen = Ui.open(home, "关于我们");
		JSONObject pages = server.data.getJSONObject("pages_html");
		// Without entry 102 the next page request fails with 内容不存在; the removed value is kept so
		// that finally can put it back.
		Object article = pages.remove("102");
		AlertDialog error;
		try {
			screen.findViewById(R.id.content_more).performClick();
			ListView rows = Ui.waitForTitled("内容不存在").getListView();
			// Of the three rows, row 0 runs the action with ActionID 103 and row 1 retries.
			assertEquals(3, rows.getCount());
			shadowOf(rows).performItemClick(0);
			assertEquals(103, shadowOf(screen).getNextStartedActivity().getIntExtra("ActionID", 0));

			screen.findViewById(R.id.content_more).performClick();
			ListView again = Ui.waitForTitled("内容不存在").getListView();
			// With the server down, the retry fails on the connection and shows the process_alert
			// dialog instead of the list of actions.
			server.down = true;
			shadowOf(again).performItemClick(1);
			error = Ui.waitForTitled(screen.getString(R.string.process_alert));
		} finally {
			pages.put("102", article);
			server.down = false;
		}
		// The positive button retries after finally has restored the server, so page 2 arrives.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(() -> shown(web(screen, R.id.content_web)).contains("联系我们"));
	}

	@Test
	public void backLeavesALinkThenTheArticleAndTheBarsDragHideAndShow() {
		BaseActivity screen = Ui.open(home, "关于我们");
		WebView web = web(screen, R.id.content_web);
		Object article = shadowOf(web).getLastLoadDataWithBaseURL();
		// A link followed inside the page loads by URL; back then re-renders the article as a new
		// loadDataWithBaseURL instead of finishing the screen.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8089/site/index.html");
		assertEquals("http://127.0.0.1:8089/site/index.html", shadowOf(web).getLastLoadedUrl());
		screen.findViewById(R.id.content_back).performClick();
		assertNotSame(article, shadowOf(web).getLastLoadDataWithBaseURL());
		assertFalse(screen.isFinishing());

		View drag = screen.findViewById(R.id.content_drag_bar);
		View bar = screen.findViewById(R.id.content_action_bar);
		// A 30-pixel drag on content_drag_bar moves both bars down by 30.
		int top = drag.getTop();
		touch(drag, MotionEvent.ACTION_DOWN, 200);
		touch(drag, MotionEvent.ACTION_MOVE, 230);
		touch(drag, MotionEvent.ACTION_UP, 230);
		assertEquals(top + 30, drag.getTop());
		assertEquals(top + 30, bar.getTop());
		assertFalse(screen.isFinishing());

		// A press on the action bar without movement hides both bars and shows content_show_bar,
		// which restores the drag bar and hides itself.
		touch(bar, MotionEvent.ACTION_DOWN, 300);
		touch(bar, MotionEvent.ACTION_UP, 300);
		assertEquals(View.GONE, drag.getVisibility());
		assertEquals(View.GONE, bar.getVisibility());
		screen.findViewById(R.id.content_show_bar).performClick();
		assertEquals(View.VISIBLE, drag.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.content_show_bar).getVisibility());

		screen.findViewById(R.id.content_action).performClick();
		assertEquals(106, Ui.started(screen).actionItem.actionId);

		// A press on the drag bar without movement finishes the screen.
		touch(drag, MotionEvent.ACTION_DOWN, 250);
		touch(drag, MotionEvent.ACTION_UP, 250);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theMenusSettingsAreKeptAndApplied() {
		BaseActivity screen = Ui.open(home, "关于我们");
		WebView web = web(screen, R.id.content_web);
		SharedPreferences settings = screen.getSharedPreferences("htmlshow", 0);
		RoboMenu menu = menu(screen);
		int small = web.getSettings().getDefaultFontSize();
		menu.findMenuItem("字体大小").click();
		AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
		// Row 2 stores TextAppearance_Large in txtSize, closes the dialog and raises the default
		// font size.
		shadowOf(sizes.getListView()).performItemClick(2);
		assertFalse(sizes.isShowing());
		assertEquals(android.R.style.TextAppearance_Large, settings.getInt("txtSize", 0));
		int large = web.getSettings().getDefaultFontSize();
		assertTrue(large > small);

		// Night mode reloads page 1 with Refresh=1, and the new HTML carries the dark #1E1E1E
		// colour.
		menu.findMenuItem("夜间模式").click();
		Ui.waitFor(() -> shown(web).contains("#1E1E1E"));
		assertTrue(lastRequest().contains("&Page=1&") && lastRequest().contains("&Refresh=1"));
		Object night = shadowOf(web).getLastLoadDataWithBaseURL();
		// No-picture mode reloads the page, and images stay blocked even after onPageFinished,
		// unlike the normal load.
		menu.findMenuItem("无图模式").click();
		Ui.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != night);
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		assertTrue(web.getSettings().getBlockNetworkImage());

		menu.findMenuItem("在浏览器中打开").click();
		assertEquals("http://127.0.0.1:8089/about.html", shadowOf(screen).getNextStartedActivityForResult().intent.getDataString());

		// A new article screen reads the same htmlshow preferences, so its menu shows the toggled
		// labels and its font size matches the large one.
		BaseActivity again = Ui.open(home, "关于我们");
		// its menu, filled once its page loads, shows the stored settings
		Ui.waitFor(() -> menu(again).findMenuItem("日间模式") != null && menu(again).findMenuItem("显示图片") != null);
		assertEquals(large, web(again, R.id.content_web).getSettings().getDefaultFontSize());
	}

	@Test
	public void noOptimizeGoesToTheServerWithTheNextLoad() {
		BaseActivity screen = Ui.open(home, "关于我们");
		// The choice is stored as NoOptimize 1 and sent as NoOptimize=1 with the reload; the page
		// that comes back has plain img tags.
		menu(screen).findMenuItem("原网页显示").click();
		Ui.waitFor(() -> shown(web(screen, R.id.content_web)).contains("<img src="));
		assertTrue(lastRequest().contains("&NoOptimize=1&"));
		assertEquals(1, screen.getSharedPreferences("htmlshow", 0).getInt("NoOptimize", 0));
	}

	@Test
	public void shareSendsTheArticleAndAPageWithoutShareAddressHasNoMenu() {
		BaseActivity screen = Ui.open(home, "关于我们");
		screen.findViewById(R.id.content_share).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("关于我们", share.getStringExtra("Title"));
		assertEquals(102, ((ActionItem) share.getSerializableExtra("ActionItem")).actionId);

		// 会员中心's page has no share address, so its 字体大小 item is disabled.
		BaseActivity center = Ui.open(home, "会员中心");
		Ui.waitFor(() -> center.findViewById(R.id.content_web) != null);
		assertFalse(menu(center).findMenuItem("字体大小").isEnabled());
	}

	@Test
	public void aPictureOpensInThePreviewAndFromThereInTheViewer() {
		BaseActivity screen = Ui.open(home, "关于我们");
		WebView web = web(screen, R.id.content_web);
		String picture = "http://127.0.0.1:8089/img/about.png";
		// Each picture is wrapped in a link to its own address; following that link opens the
		// preview with the address in SourceID, not a web page.
		assertTrue(shown(web).contains("<a href=\"" + picture + "\">"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, picture);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(picture, intent.getStringExtra("SourceID"));

		ImageViewDialogActivity preview = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		ImageView image = (ImageView) preview.findViewById(R.id.image_dialog_picture);
		// Waits for the picture fetched from the server to decode, which is 160 pixels wide.
		Ui.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 160);
		// The open button hands the same SourceID to ImageViewerActivity and finishes the preview.
		preview.findViewById(R.id.image_dialog_open).performClick();
		Intent viewer = shadowOf(preview).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(picture, viewer.getStringExtra("SourceID"));
		assertTrue(preview.isFinishing());
	}

	@Test
	public void theCommodityPageReloadsAndOffersRetryOrFinishOnFailures() throws Exception {
		BaseActivity article = Ui.open(home, "关于我们");
		article.findViewById(R.id.content_action).performClick();
		BaseActivity screen = Ui.started(article);
		WebView web = web(screen, R.id.commodity_web);
		// The commodity page renders price and picture, with pictures 200 wide.
		assertTrue(shown(web).contains("价格：￥99.00") && shown(web).contains("width=\"200\""));

		View reload = screen.findViewById(R.id.commodity_reload);
		JSONObject pages = server.data.getJSONObject("pages_html");
		Object goods = pages.remove("106");
		AlertDialog error;
		try {
			reload.performClick();
			ListView rows = Ui.waitForTitled("内容不存在").getListView();
			// The entry is restored before retry (row 1) is tapped, so the retry succeeds; its
			// request has an empty SourceID, NoOptimize=0 and Width=200.
			pages.put("106", goods);
			Object before = shadowOf(web).getLastLoadDataWithBaseURL();
			shadowOf(rows).performItemClick(1);
			Ui.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != before);
			assertTrue(lastRequest().startsWith("/content/Html.aspx?&ZID=1&ActionID=106&SourceID=&Page=1&NoOptimize=0&Width=200"));

			server.down = true;
			reload.performClick();
			// With the server down, each failure shows an error_dialog_title alert, and its
			// positive button retries.
			AlertDialog first = Ui.waitForTitled(screen.getString(R.string.error_dialog_title));
			first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Waits for the second alert to replace the first, so waitForTitled does not return
			// the one already clicked.
			Ui.waitFor(() -> ShadowDialog.getLatestDialog() != first);
			error = Ui.waitForTitled(screen.getString(R.string.error_dialog_title));
		} finally {
			pages.put("106", goods);
			server.down = false;
		}
		// The negative button finishes the commodity screen.
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.waitFor(screen::isFinishing);
	}
}
