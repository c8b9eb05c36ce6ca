/*
 * Robolectric tests for a screen opened from the home by its title: its tab strip, its close
 * button and its slide-out side menu, checked against what the app shows and against the requests
 * StubServer records. setUp starts the server and stores its request count in opened before the
 * screen opens. It also caches the menu view and the adapter of the ListView that is the menu's
 * first child. Request checks go through requested with a recorded count, so they see only what
 * arrived after that point. toggle clicks the menu button and lets the main looper run, so
 * visibility and translation are read once the slide has settled.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.zhui.client2410172.view.CListView;
import stubserver.StubServer;
import unnamed.ItemHeaderLayout;

/** A screen opened from the home: its tabs, its close button and its side menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	private StubServer server;
	private BaseActivity screen;
	private View menu;
	private ListAdapter rows;
	private int opened;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Taken before Ui.open, so requested(opened, ...) matches only requests made while or
		// after this screen opened.
		opened = server.requests.size();
		screen = Ui.open(Ui.home(), "会员中心");
		menu = screen.findViewById(R.id.base_menu);
		// The menu layout's first child must be the ListView; anything else fails this cast with a
		// ClassCastException.
		rows = ((ListView) ((LinearLayout) menu).getChildAt(0)).getAdapter();
	}

	private void toggle() {
		screen.findViewById(R.id.base_menu_button).performClick();
		// Advances the paused main looper by 500 ms of virtual time so posted animation steps run,
		// then waits for slideEnabled to be set again before any assertion reads the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Ui.waitFor(() -> screen.contentLayout.slideEnabled);
	}

	private View row(int position) {
		// Passing null as convertView builds a fresh row each call, bound by the adapter to the
		// current data for that position.
		return rows.getView(position, null, (ListView) ((LinearLayout) menu).getChildAt(0));
	}

	/** Whether the stand-in got a request that starts with prefix after its first seen ones. */
	private boolean requested(int seen, String prefix) {
		// skip(seen) drops the first seen entries, so with seen 3 only the fourth and later
		// requests are tested against the prefix.
		return server.requests.stream().skip(seen).anyMatch(r -> r.startsWith(prefix));
	}

	@Test
	public void thePagesActionsOpenAsTabsInTheContent() {
		LinearLayout tabs = (LinearLayout) screen.findViewById(R.id.base_tabs);
		// The tabs are filled asynchronously, so this waits for both before reading the second
		// tab's label.
		Ui.waitFor(() -> tabs.getChildCount() == 2);
		assertEquals(View.GONE, screen.overlayView.getVisibility());
		assertEquals("会员活动", ((ItemHeaderLayout) tabs.getChildAt(1)).textView.getText().toString());
		Ui.waitFor(() -> requested(opened, "/content/Html.aspx?&ZID=1&ActionID=104"));

		// Recorded after the first page's request, so the List request below must come from the
		// tab click.
		int seen = server.requests.size();
		tabs.getChildAt(1).performClick();
		Ui.waitFor(() -> requested(seen, "/content/List.aspx?&ZID=1&ActionID=105"));
		// The clicked tab must get its own non-null background, different from the other tab's.
		assertTrue(tabs.getChildAt(1).getBackground() != null && tabs.getChildAt(0).getBackground() != tabs.getChildAt(1).getBackground());

		screen.findViewById(R.id.base_close_button).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theMenuButtonTogglesTheMenuAndATapOnTheContentClosesIt() {
		assertEquals(View.GONE, menu.getVisibility());
		toggle();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertTrue(screen.contentLayout.getTranslationX() > 0);
		toggle();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(0f, screen.contentLayout.getTranslationX(), 0.5f);

		// over a list, whose rows take the touches
		screen = Ui.open(Ui.home(), "最新资讯");
		menu = screen.findViewById(R.id.base_menu);
		ListView list = CListView.getListView((CListView) screen.contentLayout.getChildAt(0));
		Ui.waitFor(() -> list.getChildCount() > 0);
		toggle();
		// A down touch at (100, 100) on the content while the menu is open must close it, even
		// though list rows would otherwise take the touch.
		screen.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, menu.getVisibility());

		// the button's label takes the focus colour while it is touched
		View button = screen.findViewById(R.id.base_menu_button);
		TextView label = (TextView) button.findViewWithTag("mText");
		// (5, 5) lies inside the button. The label colour changes on press and returns on release.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(screen.getResources().getColor(R.color.title_focus), label.getCurrentTextColor());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(screen.getResources().getColor(R.color.title), label.getCurrentTextColor());
	}

	@Test
	public void rowsShowTheHomesMenuAndRunTheirActions() throws Exception {
		// One menu row per entry of the home data's Menu array.
		assertEquals(server.data.getJSONObject("home").getJSONArray("Menu").length(), rows.getCount());
		assertEquals(screen.getString(R.string.menu_homepage), ((TextView) row(0).findViewById(R.id.menu_item_text)).getText().toString());
		assertEquals("最新资讯", ((TextView) row(2).findViewById(R.id.menu_item_text)).getText().toString());

		row(0).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP together with SINGLE_TOP brings an existing main instance to the front instead
		// of stacking a new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		row(1).performClick();
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());

		// Counted just before the click, so the Html request must be caused by row 3.
		int seen = server.requests.size();
		row(3).performClick();
		Ui.waitFor(() -> requested(seen, "/content/Html.aspx?&ZID=1&ActionID=102"));
	}
}
