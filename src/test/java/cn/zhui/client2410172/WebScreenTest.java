/*
 * Each test gets a fresh StubServer and a fresh home, then taps a home button by title to reach a
 * web screen. Robolectric's WebView loads no pages and calls none of the app's client methods by
 * itself, so loaded and follow play the engine. They read the page at the view's URL over real
 * HTTP and pick out a link. They offer the link to the app's WebViewClient and, unless it is
 * taken, record the load and send the page callbacks. Tests then check URLs, views, dialogs,
 * toasts, the intents started and what server.data recorded.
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
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import unnamed.ActionItem;

/** The web screens from the home: the in-app browser, the HTML-mode screen and the PhoneGap screen. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
	/**
	 * Every expected URL and every fetch uses this base, so the stub server must serve the site
	 * here.
	 */
	private static final String SITE = "http://127.0.0.1:8089/site/";
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	private static WebView web(View root) {
		if (root instanceof WebView) {
			return (WebView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			WebView found = web(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** What the web engine does once a page has loaded: history, then the app's client. */
	private static void loaded(WebView view, String url) {
		// The order follows the engine: the history entry first, so back and forward have pages to
		// move between, then doUpdateVisitedHistory and onPageFinished. The closing wait runs once
		// what those callbacks posted.
		WebViewClient client = shadowOf(view).getWebViewClient();
		shadowOf(view).pushEntryToHistory(url);
		client.doUpdateVisitedHistory(view, url, false);
		client.onPageFinished(view, url);
		Ui.waitFor(() -> true);
	}

	private static String fetch(String url) throws Exception {
		// Reads the whole body as UTF-8; an error status makes openStream throw and fails the
		// test.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A tap on the page's link with that text, as the engine runs it: the app's client first, else the page loads. */
	private static String follow(WebView view, String text) throws Exception {
		// The link must be written exactly as <a href="...">text</a> with no other attributes.
		// text goes into the pattern unquoted, so it may not hold regex metacharacters.
		Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(fetch(view.getUrl()));
		assertTrue(link.find());
		// For example, "about.html" on SITE + "index.html" resolves to SITE + "about.html"; &amp;
		// is unescaped first.
		String url = URI.create(view.getUrl()).resolve(link.group(1).replace("&amp;", "&")).toString();
		// A true return means the app took the link, so no page loads and the URL stays, as with
		// 会员中心 in the first test.
		if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url)) {
			loaded(view, url);
		}
		return url;
	}

	private static void touch(View view, int action, int y) {
		// downTime, eventTime and x are fixed, so touches differ only in action and y.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	private static AlertDialog dialog() {
		// Takes whichever dialog is latest and showing; a non-AlertDialog would throw on the cast.
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Whether the stand-in was told that a web screen showed url. */
	private boolean visited(String url) {
		// Looks for an entry of the "visited" array whose "Url" equals url.
		JSONArray visits = server.data.optJSONArray("visited");
		for (int i = 0; i < visits.length(); i++) {
			if (visits.optJSONObject(i).optString("Url").equals(url)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theBrowserShowsTheSiteAndItsJumpLinksRunActions() throws Exception {
		BaseActivity screen = Ui.open(home, "网页浏览");
		WebView view = web(screen.contentLayout);
		assertEquals(SITE + "index.html", view.getUrl());
		loaded(view, view.getUrl());
		Ui.waitFor(() -> visited(SITE + "index.html"));
		// The app ran page script containing LoginStr after the load and left network images
		// allowed.
		assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("LoginStr"));
		assertFalse(view.getSettings().getBlockNetworkImage());

		follow(view, "关于本站");
		assertEquals(SITE + "about.html", view.getUrl());
		touch(view, MotionEvent.ACTION_DOWN, 100);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.inner_web_toolbar).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.inner_web_panel).getVisibility());
		screen.findViewById(R.id.inner_web_back).performClick();
		assertEquals(SITE + "index.html", view.getUrl());
		screen.findViewById(R.id.inner_web_forward).performClick();
		assertEquals(SITE + "about.html", view.getUrl());
		// Back on the index page, where the 会员中心 link is.
		screen.findViewById(R.id.inner_web_back).performClick();

		follow(view, "会员中心");
		assertEquals(SITE + "index.html", view.getUrl());
		// The link opened an action instead: an ActionItem of type 10 and action 103.
		ActionItem group = (ActionItem) shadowOf(screen).getNextStartedActivityForResult().intent.getSerializableExtra("ActionItem");
		assertEquals(10, group.type);
		assertEquals(103, group.actionId);
	}

	@Test
	public void theFloatingButtonsDragTogetherAndTheirTapsGoBackOrShowTheToolbar() throws Exception {
		BaseActivity screen = Ui.open(home, "网页浏览");
		WebView view = web(screen.contentLayout);
		loaded(view, view.getUrl());
		follow(view, "关于本站");
		View back = screen.findViewById(R.id.inner_web_float_back);
		View toggle = screen.findViewById(R.id.inner_web_float_toggle);
		// Dragging from y 200 to 150 is a move of -50, and both floating buttons follow. A drag is
		// no tap, so the page stays on about.html.
		int top = back.getTop();
		touch(back, MotionEvent.ACTION_DOWN, 200);
		touch(back, MotionEvent.ACTION_MOVE, 150);
		touch(back, MotionEvent.ACTION_UP, 150);
		assertEquals(top - 50, back.getTop());
		assertEquals(top - 50, toggle.getTop());
		assertEquals(SITE + "about.html", view.getUrl());

		// A press and release at one y with no move is a tap: back goes back a page, and the
		// toggle hides the floats and shows the toolbar.
		touch(back, MotionEvent.ACTION_DOWN, 150);
		touch(back, MotionEvent.ACTION_UP, 150);
		assertEquals(SITE + "index.html", view.getUrl());
		touch(toggle, MotionEvent.ACTION_DOWN, 150);
		touch(toggle, MotionEvent.ACTION_UP, 150);
		assertEquals(View.GONE, back.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.inner_web_toolbar).getVisibility());
		// With no earlier page left, the toolbar's back finishes the screen.
		screen.findViewById(R.id.inner_web_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aPageAsksBeforeADownloadAndGetsAChosenFileAnAlertAndLoadErrors() throws Exception {
		BaseActivity screen = Ui.open(home, "网页浏览");
		WebView view = web(screen.contentLayout);
		String file = SITE + "guide.txt";
		// The site links guide.txt and serves it as application/octet-stream, so the faked
		// download below matches what a real one gets.
		assertTrue(fetch(view.getUrl()).contains("href=\"guide.txt\""));
		assertEquals("application/octet-stream", ((HttpURLConnection) new URL(file).openConnection()).getContentType());
		// Arguments: url, an empty user agent, content disposition, mime type and content length.
		shadowOf(view).getDownloadListener().onDownloadStart(file, "", "attachment", "application/octet-stream", 60);
		AlertDialog ask = dialog();
		assertEquals(screen.getString(R.string.download_confirm), shadowOf(ask).getMessage().toString());
		// Each call removes one started intent, so this empty loop drains the earlier ones and the
		// next read is the download's.
		while (shadowOf(screen).getNextStartedActivity() != null) {
			// the screens started before
		}
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(() -> true);
		Intent viewFile = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewFile.getAction());
		assertEquals(file, viewFile.getDataString());

		AtomicReference<Uri[]> chosen = new AtomicReference<Uri[]>();
		// true means the app keeps the callback. It starts a chooser with request code 1, and a
		// RESULT_OK carrying a Uri must reach that callback.
		assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, chosen::set, null));
		ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(1, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Uri photo = Uri.parse("content://photos/1");
		shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(photo, chosen.get()[0]);

		// The JsResult ignores the answer; the alert's negative button just closes it.
		shadowOf(view).getWebChromeClient().onJsAlert(view, view.getUrl(), "欢迎光临追生活", new JsResult(result -> { }));
		AlertDialog alert = dialog();
		assertEquals("欢迎光临追生活", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.waitFor(() -> !alert.isShowing());

		// -2 is WebViewClient.ERROR_HOST_LOOKUP; the toast is data_load_err, a colon and the
		// description.
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", SITE + "gone.html");
		Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(screen.getString(R.string.data_load_err) + ": net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theHtmlModeScreenShowsTheSiteMovesThroughItsHistoryAndAsksBeforeLeaving() throws Exception {
		Ui.tap(home, "网站模式");
		Intent intent = Ui.next(home);
		assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
		// Built here because Ui.started builds only BaseActivity.
		HtmlModeActivity screen = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
		WebView view = screen.webView;
		assertEquals(SITE + "index.html", view.getUrl());
		loaded(view, view.getUrl());
		assertEquals(view.getTitle(), screen.getTitle().toString());
		Ui.waitFor(() -> visited(SITE + "index.html"));

		follow(view, "关于本站");
		screen.findViewById(R.id.html_back).performClick();
		assertEquals(SITE + "index.html", view.getUrl());
		screen.findViewById(R.id.html_forward).performClick();
		assertEquals(SITE + "about.html", view.getUrl());
		// System back also moves back a page while history allows.
		screen.onBackPressed();
		assertEquals(SITE + "index.html", view.getUrl());

		// On the first page, back asks first; the negative answer keeps the screen with
		// RESULT_CANCELED.
		screen.onBackPressed();
		AlertDialog leave = dialog();
		assertEquals(screen.getString(R.string.exit_confirm), shadowOf(leave).getMessage().toString());
		leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}

	@Test
	public void theHtmlModeToolbarFollowsItsHandleAndFoldsOnlyOnATap() {
		Ui.tap(home, "网站模式");
		HtmlModeActivity screen = Robolectric.buildActivity(HtmlModeActivity.class, Ui.next(home)).setup().get();
		View handle = screen.findViewById(R.id.html_toolbar_handle);
		View toolbar = screen.findViewById(R.id.html_toolbar);
		View folded = screen.findViewById(R.id.html_collapsed_bar);
		// Dragging the handle from y 20 to 120 moves the toolbar by 100, so its top goes from 0 to
		// 100. A drag doesn't fold it.
		touch(handle, MotionEvent.ACTION_DOWN, 20);
		touch(handle, MotionEvent.ACTION_MOVE, 120);
		touch(handle, MotionEvent.ACTION_UP, 120);
		assertEquals(100, toolbar.getTop());
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(View.GONE, folded.getVisibility());

		// A tap folds the toolbar into the collapsed bar, and any press on the page unfolds it.
		touch(handle, MotionEvent.ACTION_DOWN, 120);
		touch(handle, MotionEvent.ACTION_UP, 120);
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, folded.getVisibility());
		touch(screen.webView, MotionEvent.ACTION_DOWN, 300);
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(View.GONE, folded.getVisibility());
	}

	@Test
	public void thePhoneGapScreenShowsItsStartPageAndCancelStays() throws Exception {
		Ui.tap(home, "应用模式");
		Intent intent = Ui.next(home);
		PhoneGap screen = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
		assertEquals(SITE + "app.html", screen.webView.getUrl());
		assertTrue(fetch(screen.webView.getUrl()).contains("<title>追生活应用</title>"));

		// The PhoneGap screen asks exit_confirm too, and the negative answer keeps it open.
		screen.onBackPressed();
		AlertDialog leave = dialog();
		assertEquals(screen.getString(R.string.exit_confirm), shadowOf(leave).getMessage().toString());
		leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}
}
