/*
 * Robolectric tests for the feed list that the home's 最新资讯 button opens as a BaseActivity holding
 * a CListView. open taps the button, takes the intent that main starts, builds the activity from
 * it and keeps its ListView; row builds row views directly from the adapter. The tests cover the
 * intent extras, how each kind of row is filled and what its buttons do, paging through a loading
 * footer, and the failure and exception dialogs. Those dialogs are triggered by editing the
 * server's JSON for list 101, which is always restored in finally.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2410172.view.CListView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ListInfo;

/** The home's 最新资讯 list: opening it, its rows, its pages and its failures. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {
	private StubServer server;
	private BaseActivity screen;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	/** Taps the home's 最新资讯 and opens the screen it starts; returns that intent. */
	private Intent open() {
		main home = Ui.home();
		Ui.tap(home, "最新资讯");
		Intent intent = Ui.next(home);
		// The activity is built from the captured intent, because Robolectric records started
		// activities without creating them.
		screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		list = CListView.getListView((CListView) screen.contentLayout.getChildAt(0));
		return intent;
	}

	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the server's own data for list 101, so counts are compared with what the server holds,
	 * not with a fixed number.
	 */
	private JSONArray rows() throws Exception {
		return server.data.getJSONObject("lists").getJSONObject("101").getJSONArray("FeedItems");
	}

	/** Scrolls the list to its last row, as a fling to the bottom leaves it. */
	private void scrollToBottom() {
		list.setSelection(list.getCount() - 1);
		list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	@Test
	public void aListActionOpensTheListOfTheStandInsItems() {
		Intent intent = open();
		// Opening sends a page-1 List.aspx request for ActionID 101, and the intent carries the
		// first 50 items and an ActionItem with listType 5.
		assertTrue(server.requests.get(server.requests.size() - 1).startsWith("/content/List.aspx?&ZID=1&ActionID=101&SourceID=&Page=1"));
		assertEquals(50, ((ListInfo) intent.getSerializableExtra("ListInfo")).feedItems.size());
		assertEquals(5, ((ActionItem) intent.getSerializableExtra("ActionItem")).listType);

		// 51 adapter rows: the 50 items plus a trailing row showing default_loading.
		assertEquals(51, list.getAdapter().getCount());
		assertEquals("本周活动预告", text(row(0), R.id.cl_label));
		assertEquals(screen.getString(R.string.default_loading), text(row(50), R.id.cl_label));
		// The page's action button is the first child of the CListView's first child, a
		// LinearLayout.
		Button pageAction = (Button) ((LinearLayout) ((CListView) screen.contentLayout.getChildAt(0)).getChildAt(0)).getChildAt(0);
		assertEquals("会员中心", pageAction.getText().toString());
	}

	@Test
	public void rowsShowTheirKindsAndTheirActionsRun() throws Exception {
		open();
		View normal = row(0);
		assertEquals("周六上午十点，会员专场", text(normal, R.id.cl_view_num));
		assertEquals(View.GONE, normal.findViewById(R.id.cl_but_2).getVisibility());

		View ad = row(1);
		assertEquals("夏季新品 凉席", text(ad, R.id.cl_label));
		assertEquals("￥88", text(ad, R.id.citdat));
		TextView original = (TextView) ad.findViewById(R.id.citdamt);
		assertEquals("￥128", original.getText().toString());
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("浏览35次", text(ad, R.id.cit_view_num));
		// The badge colour comes from the item; row 7, which has no colour type, must get the
		// other colour even on a recycled view.
		assertEquals(0xFF50892B, ((ColorDrawable) ad.findViewById(R.id.cl_discount).getBackground()).getColor());
		// a row without a colour type, drawn on the recycled ad row, takes the default colour
		View plainAd = list.getAdapter().getView(7, ad, list);
		assertEquals("特价", text(plainAd, R.id.cl_discount));
		assertEquals(0xFFFF4204, ((ColorDrawable) plainAd.findViewById(R.id.cl_discount).getBackground()).getColor());

		assertEquals("满100减20", text(row(2), R.id.clt_name));
		assertEquals("使用条件：满100元", text(row(2), R.id.clt_basic));
		assertEquals("停车场维修", text(row(3), R.id.clt_detail));
		assertEquals("6月3日至6月5日暂停开放", text(row(3), R.id.cl_view_num));
		// Row 5's second button opens a chooser of 4 actions instead of acting directly.
		row(5).findViewById(R.id.cl_but_2).performClick();
		ListView chooser = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(4, chooser.getCount());
		assertEquals("电话咨询", chooser.getItemAtPosition(1).toString());
		// two visible actions are offered in the chooser too
		row(6).findViewById(R.id.cl_but_2).performClick();
		assertEquals(3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());

		// before is read from the server data so that the deletion can be checked on the server,
		// not only in the adapter.
		int before = rows().length();
		Button delete = (Button) row(4).findViewById(R.id.cl_but_2);
		assertEquals("删除", delete.getText().toString());
		// The row leaves the adapter at once, before the 已删除 alert arrives: the count drops to 50
		// and row 4 shows the next item.
		delete.performClick();
		assertEquals(50, list.getAdapter().getCount());
		assertEquals("会员日", text(row(4), R.id.cl_label));
		Ui.waitForAlert("已删除");
		assertEquals(before - 1, rows().length());

		// normal is the row-0 view built before the deletion; clicking it opens item 1's HTML page
		// with ActionID 106.
		normal.performClick();
		Ui.waitFor(() -> server.requests.get(server.requests.size() - 1).startsWith("/content/Html.aspx?&ZID=1&ActionID=106&SourceID=1"));
	}

	@Test
	public void theNextPageLoadsOnceAtTheBottomAndNotPastTheLast() throws Exception {
		open();
		int total = rows().length();
		int sent = server.requests.size();
		// The footer turns into a loading indicator, with loading visible and title hidden; two
		// scrolls to the bottom must still send only one page-2 request.
		scrollToBottom();
		View footer = list.getChildAt(list.getChildCount() - 1);
		assertEquals(View.VISIBLE, footer.findViewById(R.id.loading).getVisibility());
		assertEquals(View.GONE, footer.findViewById(R.id.title).getVisibility());
		scrollToBottom();
		// Page 2 adds 50 rows: 100 items plus the footer make 101.
		Ui.waitFor(() -> list.getAdapter().getCount() == 101);
		assertEquals(1, server.requests.subList(sent, server.requests.size()).stream().filter(r -> r.contains("&Page=2&PageSize=50")).count());
		assertEquals(screen.getString(R.string.default_loading), text(row(100), R.id.cl_label));
		// the row drawn where the footer was is a row again, not a loading footer
		View after = list.getChildAt(50 - list.getFirstVisiblePosition());
		assertEquals("资讯 51", text(after, R.id.cl_label));
		assertEquals(View.VISIBLE, after.findViewById(R.id.title).getVisibility());

		// Once the last page arrives the count equals total, which counts items only, so no footer
		// remains and a further scroll leaves the page at 3.
		scrollToBottom();
		Ui.waitFor(() -> list.getAdapter().getCount() == total);
		scrollToBottom();
		assertEquals(3, CListView.getPage((CListView) screen.contentLayout.getChildAt(0)));
		assertEquals("资讯 105", text(row(total - 1), R.id.cl_label));
	}

	@Test
	public void aServerFailureOffersItsActionsThenRetry() throws Exception {
		open();
		JSONObject lists = server.data.getJSONObject("lists");
		// remove returns the removed object, which is kept so it can be restored.
		JSONObject saved = (JSONObject) lists.remove("101");
		try {
			screen.onActivityResult(60234, 1, null);
			// The failure replaces the rows with a single error row showing the message, plus a
			// dialog offering the server's actions and then 重试.
			Ui.waitFor(() -> list.getAdapter().getCount() == 1);
			assertEquals("内容不存在", text(row(0), R.id.item));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("内容不存在", shadowOf(dialog).getTitle().toString());
			assertEquals("会员中心", dialog.getListView().getItemAtPosition(0).toString());
			assertEquals("重试", dialog.getListView().getItemAtPosition(1).toString());
			lists.put("101", saved);
			shadowOf(dialog.getListView()).performItemClick(1);
			Ui.waitFor(() -> list.getAdapter().getCount() == 51);

			// a failed next page ends its load, and its retry shows every row
			lists.remove("101");
			scrollToBottom();
			Ui.waitFor(() -> list.getAdapter().getCount() == 1);
			// isLoading being false proves that the failed page-2 load ended rather than leaving
			// the list stuck in loading.
			assertFalse(CListView.isLoading((CListView) screen.contentLayout.getChildAt(0)));
			lists.put("101", saved);
			shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
			Ui.waitFor(() -> list.getAdapter().getCount() == 101);
		} finally {
			lists.put("101", saved);
		}
	}

	@Test
	public void anExceptionOffersRetryAndClose() throws Exception {
		open();
		JSONObject lists = server.data.getJSONObject("lists");
		JSONObject saved = lists.getJSONObject("101");
		// A FeedItems entry that is a string makes parsing throw; the JSONException message
		// becomes the alert text, titled 提示, with 重试 as the positive button and a negative button
		// that finishes the screen.
		lists.put("101", new JSONObject().put("FeedItems", new JSONArray().put("x")));
		try {
			screen.onActivityResult(60234, 1, null);
			AlertDialog dialog = Ui.waitForAlert("Value x at 0 of type java.lang.String cannot be converted to JSONObject");
			assertEquals("提示", shadowOf(dialog).getTitle().toString());
			assertEquals("重试", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Ui.waitFor(screen::isFinishing);
		} finally {
			lists.put("101", saved);
		}
	}
}
