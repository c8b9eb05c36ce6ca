/*
 * Robolectric tests for the two grid screens that the home opens: 图片专区 and 图文专区. 图片专区 is a
 * CListGridView whose grid shows categories first and then a chosen category's pictures. 图文专区 is a
 * CListGridImgTxtView with an option row above a grid of categories and then items. open stores
 * the screen in the screen field, which color() and the assertions use; lastRequest reads the page
 * requests that the StubServer records and ignores /photo/ picture requests. Paging is driven by
 * scrollToEnd, and the last test edits server.data to make the server answer with a failure or
 * malformed JSON, restoring the saved objects in finally blocks.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client2410172.view.CListGridImgTxtView;
import cn.zhui.client2410172.view.CListGridView;
import stubserver.StubServer;

/** The home's 图片专区 (the image grid) and 图文专区 (the image-and-text grid). */
@RunWith(RobolectricTestRunner.class)
public class GridListTest {
	private StubServer server;
	private BaseActivity screen;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	/** Lets the pictures the grids still load arrive, so that no later test sees their requests. */
	@After
	public void tearDown() throws Exception {
		Ui.settle(server.requests, 1000);
	}

	/** Taps the home's button of that title and opens the list screen it starts; returns its view. */
	private ViewGroup open(String title) {
		screen = Ui.open(Ui.home(), title);
		return (ViewGroup) screen.contentLayout.getChildAt(0);
	}

	/**
	 * Always builds a new cell from the adapter, so each call returns a freshly bound view rather
	 * than the one on screen.
	 */
	private static View cell(AdapterView<?> grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The last request for a page, not a picture. */
	private String lastRequest() {
		// Holds the list's monitor while streaming it, so the read is guarded against appends by
		// writers that lock the same object; reduce with "" returns an empty string when nothing
		// matches, so a contains check fails instead of throwing.
		synchronized (server.requests) {
			return server.requests.stream().filter(r -> !r.startsWith("/photo/")).reduce("", (a, b) -> b);
		}
	}

	/** Scrolls the grid to its last cell, as a fling to the end leaves it. */
	private static void scrollToEnd(AbsListView grid) {
		// setSelection alone only asks for a layout; the measure and layout at the grid's current
		// size run it now, so the children and the first visible position update within the test.
		grid.setSelection(grid.getCount() - 1);
		grid.measure(MeasureSpec.makeMeasureSpec(grid.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(grid.getHeight(), MeasureSpec.EXACTLY));
		grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
	}

	private int color(int id) {
		return screen.getResources().getColor(id);
	}

	@Test
	public void theImageGridShowsCategoriesThenTheirPicturesPageByPage() {
		CListGridView view = (CListGridView) open("图片专区");
		AdapterView<?> grid = CListGridView.getGridView(view);
		AdapterView<?> tabs = (AdapterView<?>) view.getChildAt(0);
		assertEquals(3, grid.getCount());
		// Category cells are a third of the screen width high; for a width of 1080 that is 360
		// pixels.
		assertEquals(screen.screenWidth / 3, cell(grid, 0).getLayoutParams().height);
		// Tab 1, 全部, is not current: it has the normal text colour and the up-arrow icon, while
		// tab 0 has the current colour.
		View tab = cell(tabs, 1);
		assertEquals("全部", text(tab, R.id.menuText));
		assertEquals(color(R.color.text_type_color), ((TextView) tab.findViewById(R.id.menuText)).getCurrentTextColor());
		assertEquals(R.drawable.arraw_up, shadowOf(((ImageView) tab.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
		assertEquals(color(R.color.current_type_color), ((TextView) cell(tabs, 0).findViewById(R.id.menuText)).getCurrentTextColor());

		// Tapping a category replaces the categories with its pictures: 18 on page 1, then 6 more
		// on page 2, 24 in all.
		cell(grid, 0).performClick();
		Ui.waitFor(() -> grid.getCount() == 18);
		assertTrue(lastRequest().contains("&ActionID=601&SourceID=&Page=1&PageSize=0&CategoryID=1&"));
		scrollToEnd((AbsListView) grid);
		Ui.waitFor(() -> grid.getCount() == 24);
		assertTrue(lastRequest().contains("&Page=2&PageSize=0&CategoryID=1&"));
		// The page counter has advanced to 2 after the second load.
		assertEquals(2, CListGridView.getPage(view));

		// getChildAt gives the child laid out on screen, not an adapter-built cell, so its
		// background shows the selection listener's work.
		View first = grid.getChildAt(0);
		// Calling the listener directly simulates a selection: the selected cell takes the
		// selected-row colour, and selecting another cell returns the first to the plain row
		// colour.
		grid.getOnItemSelectedListener().onItemSelected(grid, first, 0, 0);
		assertEquals(color(R.color.list_row_selected_bg), ((ColorDrawable) first.getBackground()).getColor());
		grid.getOnItemSelectedListener().onItemSelected(grid, grid.getChildAt(1), 1, 1);
		assertEquals(color(R.color.list_row_bg), ((ColorDrawable) first.getBackground()).getColor());

		// The last picture, position 23, must open ImageViewerActivity with its full picture URL
		// in the SourceID extra.
		cell(grid, 23).performClick();
		Intent viewer = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8089/photo/lake24.png", viewer.getStringExtra("SourceID"));
	}

	@Test
	public void aCategoryOrTabReplacesTheGridFromPageOne() {
		CListGridView view = (CListGridView) open("图片专区");
		AdapterView<?> grid = CListGridView.getGridView(view);
		AdapterView<?> tabs = (AdapterView<?>) view.getChildAt(0);
		cell(grid, 0).performClick();
		Ui.waitFor(() -> grid.getCount() == 18);
		scrollToEnd((AbsListView) grid);
		Ui.waitFor(() -> grid.getCount() == 24);

		// The click is sent to the tab's text view itself; tab 1 loads ActionID 602 from page 1
		// with CategoryID=0, replacing the 24 pictures with its 6.
		cell(tabs, 1).findViewById(R.id.menuText).performClick();
		Ui.waitFor(() -> grid.getCount() == 6);
		assertTrue(lastRequest().contains("&ActionID=602&SourceID=&Page=1&PageSize=0&CategoryID=0&"));
		assertEquals(color(R.color.current_type_color), ((TextView) cell(tabs, 1).findViewById(R.id.menuText)).getCurrentTextColor());

		// Going back to tab 0 shows the 3 categories again.
		cell(tabs, 0).findViewById(R.id.menuText).performClick();
		Ui.waitFor(() -> grid.getCount() == 3);
		// Picking the third category restarts at page 1 with CategoryID=3 and a single picture, so
		// the page counter is 1 again although the previous category reached page 2.
		cell(grid, 2).performClick();
		Ui.waitFor(() -> grid.getCount() == 1);
		assertTrue(lastRequest().contains("&ActionID=601&SourceID=&Page=1&PageSize=0&CategoryID=3&"));
		assertEquals(1, CListGridView.getPage(view));
	}

	@Test
	public void theImageAndTextGridShowsOptionsCategoriesAndItems() {
		CListGridImgTxtView view = (CListGridImgTxtView) open("图文专区");
		AdapterView<?> grid = CListGridImgTxtView.getListView(view);
		AdapterView<?> options = (AdapterView<?>) view.getChildAt(0);
		assertEquals(2, grid.getCount());
		// Image-and-text cells are a quarter of the screen width plus 30 pixels high; for a width
		// of 1080 that is 270 + 30 = 300.
		int size = screen.screenWidth / 4;
		assertEquals(size + 30, cell(grid, 0).getLayoutParams().height);
		View option = cell(options, 1);
		assertEquals("新品", text(option, R.id.text));
		assertEquals(color(R.color.text_type_color), ((TextView) option.findViewById(R.id.text)).getCurrentTextColor());
		assertEquals(R.drawable.arraw_up, shadowOf(((ImageView) option.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

		// The first category loads ActionID 603 with PageSize=20: 20 items on page 1, then 4 on
		// page 2, 24 in all.
		cell(grid, 0).performClick();
		Ui.waitFor(() -> grid.getCount() == 20);
		assertTrue(lastRequest().contains("&ActionID=603&SourceID=&Page=1&PageSize=20&CategoryID=1&"));
		assertEquals("家居 1", text(cell(grid, 0), R.id.grid_feed_title));
		View pressed = cell(grid, 0);
		// ACTION_DOWN at (5, 5) inside the cell turns its background to the hover colour, and
		// ACTION_CANCEL restores the item colour.
		pressed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(color(R.color.gray_bg_hover_color), ((ColorDrawable) pressed.getBackground()).getColor());
		pressed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
		assertEquals(color(R.color.item_background_color), ((ColorDrawable) pressed.getBackground()).getColor());
		scrollToEnd((AbsListView) grid);
		Ui.waitFor(() -> grid.getCount() == 24);
		assertEquals("家居 24", text(cell(grid, 23), R.id.grid_feed_title));
		// Counts every recorded page-2 request, so the check proves that the scroll sent exactly
		// one.
		assertEquals(1, server.requests.stream().filter(r -> r.contains("&Page=2&PageSize=20&CategoryID=1&")).count());

		// Item cells open an HTML page: the fifth item sends Html.aspx with ActionID 106 and
		// SourceID 5.
		cell(grid, 4).performClick();
		Ui.waitFor(() -> lastRequest().startsWith("/content/Html.aspx?&ZID=1&ActionID=106&SourceID=5&"));

		cell(options, 1).findViewById(R.id.text).performClick();
		Ui.waitFor(() -> grid.getCount() == 3);
		assertTrue(lastRequest().contains("&ActionID=604&SourceID=&Page=1&PageSize=20&CategoryID=0&"));
		assertEquals(color(R.color.current_type_color), ((TextView) cell(options, 1).findViewById(R.id.text)).getCurrentTextColor());
	}

	@Test
	public void theGridsOfferTheServersActionsOnFailureAndRetryOnAnException() throws Exception {
		// lists maps an ActionID to the JSON that the server returns for it; saved is kept so that
		// finally can put the original back.
		JSONObject lists = server.data.getJSONObject("lists");
		JSONObject saved = lists.getJSONObject("601");
		CListGridView view = (CListGridView) open("图片专区");
		AdapterView<?> grid = CListGridView.getGridView(view);
		try {
			lists.remove("601");
			// This onActivityResult call makes the screen request its list again, and with 601
			// removed the server answers with a failure.
			screen.onActivityResult(60234, 1, null);
			// The failure dialog lists the server's actions with 会员中心 first; item 1, clicked after
			// 601 is restored, retries the load.
			AlertDialog dialog = Ui.waitForTitled("内容不存在");
			assertEquals("会员中心", dialog.getListView().getItemAtPosition(0).toString());
			lists.put("601", saved);
			shadowOf(dialog.getListView()).performItemClick(1);
			// Also waits for isLoading to turn false, so the count is read after the load has
			// ended.
			Ui.waitFor(() -> lastRequest().contains("&ActionID=601&") && !CListGridView.isLoading(view));
			assertEquals(3, grid.getCount());

			// A GridItems entry that is a string rather than an object makes parsing throw a
			// JSONException; its message fills a 提示 alert, whose negative button closes the
			// screen.
			lists.put("601", new JSONObject().put("GridItems", new JSONArray().put("x")));
			screen.onActivityResult(60234, 1, null);
			dialog = Ui.waitForAlert("Value x at 0 of type java.lang.String cannot be converted to JSONObject");
			assertEquals("提示", shadowOf(dialog).getTitle().toString());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Ui.waitFor(screen::isFinishing);
		} finally {
			lists.put("601", saved);
		}

		// The image-and-text screen's categories live under 603's Categories; removing category 1
		// yields the 分类不存在 failure, whose first action is 重试.
		JSONObject goods = server.data.getJSONObject("lists").getJSONObject("603").getJSONObject("Categories");
		JSONObject home = goods.getJSONObject("1");
		CListGridImgTxtView text = (CListGridImgTxtView) open("图文专区");
		AdapterView<?> cells = CListGridImgTxtView.getListView(text);
		try {
			goods.remove("1");
			cell(cells, 0).performClick();
			AlertDialog dialog = Ui.waitForTitled("分类不存在");
			assertEquals("重试", dialog.getListView().getItemAtPosition(0).toString());
			// Retrying against a malformed category fails again, this time with an exception alert
			// titled 错误; its positive button retries and, with the category restored, loads its 20
			// items.
			goods.put("1", new JSONObject().put("FeedItems", new JSONArray().put("x")));
			shadowOf(dialog.getListView()).performItemClick(0);
			dialog = Ui.waitForAlert("Value x at 0 of type java.lang.String cannot be converted to JSONObject");
			assertEquals("错误", shadowOf(dialog).getTitle().toString());
			goods.put("1", home);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Ui.waitFor(() -> cells.getCount() == 20);
		} finally {
			goods.put("1", home);
		}
	}
}
