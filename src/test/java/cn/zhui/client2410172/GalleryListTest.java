/*
 * Robolectric tests for the screen that the home's 精品画廊 button opens. Each test starts a
 * StubServer, opens that screen and keeps the category Gallery strip and the banner ListView found
 * inside the screen's first content child. The first test taps the strip and then the tab grid,
 * checking which List.aspx request each tap sends, which rows come back and which tab is coloured
 * as current. The second test switches the server off to check the connection-error dialog's retry
 * and exit buttons. lastRequest reads the server's recorded paths, so each check on it is made
 * only after the list has been refilled.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2410172.view.CListGalleryView;
import stubserver.StubServer;

/** The home's 精品画廊 (list type 2): the category strip, the banner list, the tabs and errors. */
@RunWith(RobolectricTestRunner.class)
public class GalleryListTest {
	private StubServer server;
	private BaseActivity screen;
	private Gallery strip;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		screen = Ui.open(Ui.home(), "精品画廊");
		// The screen's first content child is expected to be a CListGalleryView, so this cast
		// fails at once if the home button opened another list type.
		CListGalleryView view = (CListGalleryView) screen.contentLayout.getChildAt(0);
		strip = CListGalleryView.getGallery(view);
		list = CListGalleryView.getListView(view);
	}

	/** Lets the pictures still loading reach the stand-in, so the next test's last request is its own. */
	@After
	public void settle() throws Exception {
		Ui.settle(server.requests, 200);
	}

	/**
	 * Asks the adapter for a newly built row, not a recycled one, so the text reflects the
	 * adapter's current data.
	 */
	private String text(int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	private TextView tab(int position) {
		GridView tabs = (GridView) screen.findViewById(R.id.gallery_tabs);
		return (TextView) tabs.getAdapter().getView(position, null, tabs).findViewById(R.id.menuText);
	}

	/**
	 * Keeps only List.aspx requests and lets the reduce pick the newest of them; get() throws
	 * NoSuchElementException if none was recorded.
	 */
	private String lastRequest() {
		return server.requests.stream().filter(r -> r.startsWith("/content/List.aspx")).reduce((a, b) -> b).get();
	}

	@Test
	public void theStripPicksACategoryAndTheTabsSwitchTheList() {
		assertEquals(3, strip.getAdapter().getCount());
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("夏日家居节", text(0, R.id.bannerTitle));
		assertEquals("全场满200减30", text(0, R.id.bannerSummary));
		View ad = list.getAdapter().getView(1, null, list);
		assertEquals("竹席 1.8米", ((TextView) ad.findViewById(R.id.bannerTitle)).getText().toString());
		assertEquals("￥88", ((TextView) ad.findViewById(R.id.newsPrice)).getText().toString());
		TextView old = (TextView) ad.findViewById(R.id.originPrice);
		assertEquals("￥128", old.getText().toString());
		// A bit test on the paint flags: the old price must be drawn struck through.
		assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		// Row 3 is expected to carry no original price, so its field must be GONE rather than just
		// blank.
		assertEquals(View.GONE, list.getAdapter().getView(3, null, list).findViewById(R.id.originPrice).getVisibility());
		int current = screen.getResources().getColor(R.color.current_type_color);
		assertEquals("全部", tab(0).getText().toString());
		assertEquals(current, tab(0).getCurrentTextColor());

		// Tapping the strip's second cell selects category 2, and a ProgressDialog must appear
		// straight away, before the reply arrives.
		strip.getAdapter().getView(1, null, strip).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// The category-2 list has 2 rows, so the count falling from 5 to 2 marks the reply as
		// applied; only then is lastRequest checked.
		Ui.waitFor(() -> list.getAdapter().getCount() == 2);
		assertTrue(lastRequest().contains("&ActionID=121&") && lastRequest().contains("&CategoryID=2"));
		assertEquals("数码新品周", text(0, R.id.bannerTitle));

		// Tab 1 keeps CategoryID=2 but changes ActionID from 121 to 122, while the strip keeps its
		// 3 categories.
		tab(1).performClick();
		Ui.waitFor(() -> list.getAdapter().getCount() == 1);
		assertTrue(lastRequest().contains("&ActionID=122&") && lastRequest().contains("&CategoryID=2"));
		assertEquals("特价耳机套装", text(0, R.id.bannerTitle));
		assertEquals(current, tab(1).getCurrentTextColor());
		assertEquals(screen.getResources().getColor(R.color.text_type_color), tab(0).getCurrentTextColor());
		assertEquals(3, strip.getAdapter().getCount());
	}

	/**
	 * Matches the title text as well as the type and isShowing, so an older AlertDialog still
	 * recorded as the latest cannot satisfy the wait.
	 */
	private AlertDialog waitForConnectionError() {
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& screen.getString(R.string.connection_error).equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aConnectionErrorOffersRetryAndExit() {
		try {
			// down is shared state on the server, and the finally block resets it so that a failed
			// assertion cannot leave the server off.
			server.down = true;
			strip.getAdapter().getView(0, null, strip).performClick();
			AlertDialog dialog = waitForConnectionError();
			assertEquals(screen.getString(R.string.retry_again), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			server.down = false;
			// The positive button retries: with the server back up, the first strip category loads
			// as 2 rows, with the same 竹席 banner at row 1 as the initial list.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Ui.waitFor(() -> list.getAdapter().getCount() == 2);
			assertEquals("竹席 1.8米", text(1, R.id.bannerTitle));

			server.down = true;
			strip.getAdapter().getView(0, null, strip).performClick();
			// The negative button exits, and the screen must then finish.
			waitForConnectionError().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Ui.waitFor(screen::isFinishing);
		} finally {
			server.down = false;
		}
	}
}
