/*
 * Opens the home's module page and checks both of its forms: native modules drawn by a
 * ModulePageLayout, and server HTML in a WebView. openFromHome and next pick up each screen
 * started for a result and idle 100 ms so the page's first work runs. page and modules reach the
 * view and its renderer. The tests use the renderer's children by fixed index: 0 banner, 1 search
 * box, 2 button row, 3 grid, 4 list, 5 gallery, 6 plain text. askedAfter and started read what the
 * server was asked and which address a tap opened.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

import cn.zhui.client2410172.component.ModulePageLayout;
import cn.zhui.client2410172.view.ModulePageView;
import stubserver.StubServer;
import unnamed.EditableItemView;
import unnamed.GalleryPageView;
import unnamed.GalleryPanel;
import unnamed.GridPanel;
import unnamed.ListPanel;
import unnamed.PlainTextItemView;
import unnamed.TextItemView;

/** Module pages opened from the home: the native modules and their taps, and the server's HTML. */
@RunWith(RobolectricTestRunner.class)
public class ModulePageTest {
	/**
	 * This is the stub server's address, and the HTML page uses it as its base URL.
	 */
	private static final String BASE = "http://127.0.0.1:8089";
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	/** Taps the home's module page button and opens the screen it starts. */
	private BaseActivity openFromHome() {
		Ui.tap(home, "精选推荐");
		return next(home);
	}

	/** The BaseActivity that from started for a result, once it is started. */
	private static BaseActivity next(android.app.Activity from) {
		BaseActivity screen = Ui.started(from);
		// The idle lets the screen's posted work run before callers read its views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return screen;
	}

	private static ModulePageView page(BaseActivity screen) {
		return (ModulePageView) screen.contentLayout.getChildAt(0);
	}

	private static ModulePageLayout modules(BaseActivity screen) {
		return ModulePageView.getPageRenderer(page(screen));
	}

	/** Whether a request the stand-in got after its first seen ones matches (the module's pictures load meanwhile). */
	private boolean askedAfter(int seen, Predicate<String> request) {
		// The list is copied before streaming because pictures keep loading and adding requests
		// meanwhile. Skipping the first seen entries leaves only the requests that came after.
		return new ArrayList<String>(server.requests).stream().skip(seen).anyMatch(request);
	}

	private static String started(BaseActivity screen) {
		// This takes the next started-for-result intent off the queue, so each call reads a new
		// one.
		return shadowOf(screen).getNextStartedActivityForResult().intent.getDataString();
	}

	@Test
	public void aModulePageShowsNativeModulesOrTheServersHtml() {
		BaseActivity screen = openFromHome();
		assertEquals("精选推荐", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());
		assertEquals(View.GONE, ModulePageView.getWebView(page(screen)).getVisibility());
		// The page has eight native modules, and the web view stays hidden.
		assertEquals(8, modules(screen).getChildCount());
		// The page background is asked with an empty query.
		assertTrue(server.requests.contains("/photo/page_bg.png?"));

		LinearLayout buttons = (LinearLayout) modules(screen).getChildAt(2);
		// The second button leads to an HTML page: its web view is shown and loads the server's
		// markup against BASE.
		buttons.getChildAt(1).performClick();
		BaseActivity html = next(screen);
		WebView web = ModulePageView.getWebView(page(html));
		assertEquals(View.VISIBLE, web.getVisibility());
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
		assertEquals(BASE, loaded.baseUrl);
		assertTrue(loaded.data.contains("<h1>图文专题</h1>"));
	}

	@Test
	public void linksInTheHtmlGoToTheSystemTheAppOrThePage() throws Exception {
		BaseActivity screen = openFromHome();
		((LinearLayout) modules(screen).getChildAt(2)).getChildAt(1).performClick();
		BaseActivity html = next(screen);
		WebView web = ModulePageView.getWebView(page(html));
		WebViewClient client = shadowOf(web).getWebViewClient();

		// A true return means the app took the link. tel: goes to the system, and Jump.aspx with
		// Type=10 starts a screen for a result carrying the ActionID.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008000000"));
		assertEquals("tel:4008000000", shadowOf(html).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(web, BASE + "/content/Jump.aspx?Type=10&ZID=1&ActionID=103"));
		assertEquals(103, shadowOf(html).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));
		int seen = server.requests.size();
		// With Type=2 the Jump link is loaded as Html content through a new request, not as a new
		// screen.
		assertTrue(client.shouldOverrideUrlLoading(web, BASE + "/content/Jump.aspx?Type=2&ZID=1&ActionID=102&SourceID=1"));
		Ui.waitFor(() -> askedAfter(seen, r -> r.startsWith("/content/Html.aspx?&ZID=1&ActionID=102")));
		// A plain page on the site returns false, so the WebView loads it itself.
		assertFalse(client.shouldOverrideUrlLoading(web, BASE + "/site/index.html"));

		// Each finished page is reported to the server, which adds it to "visited".
		client.onPageFinished(web, BASE + "/site/index.html");
		Ui.waitFor(() -> server.data.optJSONArray("visited").length() > 0);
		assertEquals(BASE + "/site/index.html", server.data.getJSONArray("visited").getJSONObject(0).getString("Url"));

		// Clearing the queue makes sure the started activity read below is the download's.
		shadowOf(html).clearNextStartedActivities();
		shadowOf(web).getDownloadListener().onDownloadStart(BASE + "/files/menu.pdf", "", "", "application/pdf", 100);
		// A download first asks for confirmation, and the positive button starts an activity with
		// the file's address.
		AlertDialog ask = Ui.waitForAlert(html.getString(R.string.download_confirm));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(() -> shadowOf(html).peekNextStartedActivity() != null);
		assertEquals(BASE + "/files/menu.pdf", shadowOf(html).getNextStartedActivity().getDataString());
	}

	@Test
	public void theBannerScrollsByItselfAndKeepsTheSwipeFromTheMenu() {
		BaseActivity screen = openFromHome();
		GalleryPageView banner = (GalleryPageView) modules(screen).getChildAt(0);
		// The banner starts at page 0. Each poll idles 20 ms until the auto-scroll reaches item 1
		// and the indicator follows it.
		assertEquals(0, banner.pointIndicator.getPageIndex());
		Ui.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return banner.pointIndicator.getPageIndex() == 1 && banner.gallery.getSelectedItemPosition() == 1;
		});

		banner.gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A 50 px horizontal move that begins on the banner turns off touch for the content
		// layout, so the menu does not take the swipe. A new down elsewhere turns it back on.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 10, 0));
		assertFalse(screen.contentLayout.touchEnabled);
		banner.gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 10, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
		assertTrue(screen.contentLayout.touchEnabled);

		GalleryPanel panel = (GalleryPanel) modules(screen).getChildAt(5);
		// A gallery item opens the image viewer with the picture's address as SourceID.
		panel.gallery.performItemClick(null, 1, 1);
		Intent viewer = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(BASE + "/photo/shop2.png", viewer.getStringExtra("SourceID"));
	}

	@Test
	public void gridListTextAndButtonsShowTheirItemsAndRunTheirActions() {
		BaseActivity screen = openFromHome();
		AdapterView<?> grid = ((GridPanel) modules(screen).getChildAt(3)).grid;
		View cell = grid.getAdapter().getView(1, null, grid);
		ImageView picture = (ImageView) cell.findViewById(R.id.grid_item_image);
		// The grid picture is sized 160×90, and its tag is the picture address with that size in
		// the query.
		assertEquals(160, picture.getLayoutParams().width);
		assertEquals(90, picture.getLayoutParams().height);
		assertEquals(BASE + "/photo/travel.png?Width=160&Height=90", picture.getTag());
		assertEquals("旅行", ((TextView) cell.findViewById(R.id.img_text)).getText().toString());
		int seen = server.requests.size();
		// A grid item runs its action, a List.aspx request for ActionID 106.
		grid.performItemClick(cell, 0, 0);
		Ui.waitFor(() -> askedAfter(seen, r -> r.startsWith("/content/List.aspx?&ZID=1&ActionID=106")));

		AdapterView<?> list = ((ListPanel) modules(screen).getChildAt(4)).list;
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		// The first row has a 32-wide image and a separator. The second row hides both its image
		// and its text.
		assertEquals(32, first.findViewById(R.id.image).getLayoutParams().width);
		assertEquals(View.VISIBLE, first.findViewById(R.id.v_separator).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.image).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.text_content).getVisibility());
		// Neighbouring rows get different background colours.
		assertTrue(((android.graphics.drawable.ColorDrawable) first.getBackground()).getColor()
				!= ((android.graphics.drawable.ColorDrawable) second.getBackground()).getColor());
		first.performClick();
		Ui.waitFor(() -> askedAfter(seen, r -> r.contains("SourceID=13")));
		// a recycled row takes the stripe of its new position
		assertEquals(((android.graphics.drawable.ColorDrawable) second.getBackground()).getColor(),
				((android.graphics.drawable.ColorDrawable) list.getAdapter().getView(1, first, list).getBackground()).getColor());

		((PlainTextItemView) modules(screen).getChildAt(6)).performClick();
		// The plain text item starts a tel: address.
		assertEquals("tel:4008000000", started(screen));
		LinearLayout buttons = (LinearLayout) modules(screen).getChildAt(2);
		TextItemView chosen = (TextItemView) buttons.getChildAt(0);
		// The first button is the chosen one and has its own text colour.
		assertEquals(0xFFD84315, chosen.text.getCurrentTextColor());
		buttons.getChildAt(2).performClick();
		// The third button opens the site page.
		assertEquals(BASE + "/site/index.html", started(screen));
	}

	@Test
	public void theSearchBoxOpensTheSearchPageForTheKeyword() {
		BaseActivity screen = openFromHome();
		EditableItemView search = (EditableItemView) modules(screen).getChildAt(1);
		assertEquals("搜索本站", search.title.getText().toString());
		search.input.setText("green tea");
		// Child 1 of the search item is its button. The keyword is form-encoded, with + for a
		// space, and from=app is added.
		search.getChildAt(1).performClick();
		assertEquals(BASE + "/site/search.html?q=green+tea&from=app", started(screen));
	}

	@Test
	public void aFailedReloadOffersRetry() throws Exception {
		BaseActivity screen = openFromHome();
		GalleryPageView banner = (GalleryPageView) modules(screen).getChildAt(0);
		// Banner item 1 starts a screen for a result with ActionID 103, and its result is
		// delivered below.
		banner.gallery.performItemClick(null, 1, 1);
		Intent member = shadowOf(screen).peekNextStartedActivityForResult().intent;
		assertEquals(103, member.getIntExtra("ActionID", 0));

		JSONObject modules = server.data.getJSONObject("modules");
		// With module 301 removed from the server's data, the reload that follows the delivered
		// result fails.
		JSONObject page = (JSONObject) modules.remove("301");
		shadowOf(screen).receiveResult(member, 60235, null);
		// Only the retry choice list counts, so the wait needs an AlertDialog that has a list view
		// and is showing.
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("重试", choice.getListView().getItemAtPosition(1).toString());
		// The progress dialog is closed before the choice is offered.
		assertFalse(ModulePageView.getProgressDialog(page(screen)).isShowing());

		// Putting the page back lets the retry succeed, and the wait runs until a new request has
		// been sent and the eight modules are back.
		modules.put("301", page);
		int asked = server.requests.size();
		shadowOf(choice.getListView()).performItemClick(1);
		Ui.waitFor(() -> server.requests.size() > asked && modules(screen).getChildCount() == 8);
		assertTrue(askedAfter(asked, r -> r.startsWith("/content/Module.aspx?&ModuleID=301")));
	}
}
