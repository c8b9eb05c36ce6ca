/*
 * Opens the home's 会员动态 screen, whose content is a CListFullView, and checks its rows through the
 * list adapter. It covers cards with quotes and pictures, plain rows with buttons, the loading row
 * and paging, and a failure that turns into a single error row. Rows come from entry 141's
 * FeedItems in server.data's lists, which the server also edits on delete, so counts are compared
 * with that array. Picture taps are checked through the ImageViewDialogActivity intent they start.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2410172.view.CListFullView;
import stubserver.StubServer;

/** The home's 会员动态 (list type 4): its cards and rows, their taps, its pages and a failure. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest {
	private static final String PHOTO = "http://127.0.0.1:8089/photo/";
	private StubServer server;
	private BaseActivity screen;
	private CListFullView view;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		screen = Ui.open(Ui.home(), "会员动态");
		view = (CListFullView) screen.contentLayout.getChildAt(0);
		list = CListFullView.getListView(view);
	}

	/** Lets the pictures still loading reach the stand-in, so the next test's last request is its own. */
	@After
	public void settle() throws Exception {
		Ui.settle(server.requests, 200);
	}

	private View row(int position) {
		// A null convertView makes the adapter build a fresh row from the current data, so a row
		// read before a delete keeps its old contents.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private JSONArray rows() throws Exception {
		return server.data.getJSONObject("lists").getJSONObject("141").getJSONArray("FeedItems");
	}

	private boolean sent(String request) {
		// Any request, not just the last, because picture loads can arrive in between.
		return server.requests.stream().anyMatch(r -> r.startsWith(request));
	}

	/** Taps the view and returns the picture the preview it opens shows. */
	private String previewOf(View picture) {
		picture.performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("SourceID");
	}

	@Test
	public void cardsAndRowsShowAndTheirTapsWork() throws Exception {
		// Five rows of page 1 plus the loading row at position 5 make 6.
		assertEquals(6, list.getAdapter().getCount());
		View card = row(0);
		assertEquals("小林", text(card, R.id.text_top));
		assertEquals("新品到了，大家快来看看！", text(card, R.id.text_middle));
		assertEquals("转发：3", text(card, R.id.time_text));
		assertEquals("评论：12", text(card, R.id.source_text));
		assertEquals("@追生活:", text(card, R.id.quote_text_name));
		assertEquals(PHOTO + "quote1.png", previewOf(card.findViewById(R.id.quote_image_view)));
		assertEquals(View.GONE, row(1).findViewById(R.id.content_quote_layout).getVisibility());
		assertEquals(PHOTO + "party.png", previewOf(row(1).findViewById(R.id.picture_view)));

		View plain = row(2);
		assertEquals("更新于6月1日", text(plain, R.id.test_subtitle));
		assertEquals("积分可在店内抵现使用", text(plain, R.id.test_body));
		View picture = plain.findViewById(R.id.archive_item_image_view);
		// The tag begins with the picture address and may carry more after it.
		assertTrue(String.valueOf(picture.getTag()).startsWith(PHOTO + "points.png"));
		assertEquals(PHOTO + "points.png", previewOf(picture));
		int before = rows().length();
		Button delete = (Button) plain.findViewById(R.id.test_button1);
		assertEquals("删除", delete.getText().toString());
		// The row leaves the list at once, before the server answers 已删除 and its array shrinks by
		// one.
		delete.performClick();
		assertEquals(5, list.getAdapter().getCount());
		Ui.waitForAlert("已删除");
		assertEquals(before - 1, rows().length());

		// After the delete, the notice row has moved up to position 2.
		View notice = row(2);
		assertEquals("店铺公告", text(notice, R.id.test_title));
		notice.findViewById(R.id.test_button1).performClick();
		assertEquals("电话咨询", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getItemAtPosition(1).toString());
		// A card tap runs action 106 with the feed's SourceID 141.
		card.performClick();
		Ui.waitFor(() -> sent("/content/Html.aspx?&ZID=1&ActionID=106&SourceID=141&"));
	}

	@Test
	public void theLoadMoreRowAndTheBottomLoadPagesUntilTheLast() throws Exception {
		int total = rows().length();
		// Tapping the loading row asks for page 2 with PageSize=0; the count grows to 10 rows plus
		// the loading row, making 11, and row 5 is now 动态 6.
		assertEquals(screen.getString(R.string.default_loading), text(row(5), R.id.test_title));
		row(5).performClick();
		Ui.waitFor(() -> list.getAdapter().getCount() == 11);
		assertTrue(sent("/content/List.aspx?&ZID=1&ActionID=141&SourceID=&Page=2&PageSize=0"));
		assertEquals("动态 6", text(row(5), R.id.test_title));

		// Selecting the last row and laying the list out again brings its bottom into view, which
		// loads the remaining pages.
		list.setSelection(10);
		list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// Once the last page is in, there is no loading row, so the count equals the server's row
		// total.
		Ui.waitFor(() -> list.getAdapter().getCount() == total);
		assertEquals(rows().getJSONObject(total - 1).getString("Title"), text(row(total - 1), R.id.test_title));
		assertTrue(CListFullView.isLoadingFinished(view));
	}

	@Test
	public void aServerFailureTurnsTheListIntoItsMessage() throws Exception {
		JSONObject lists = server.data.getJSONObject("lists");
		JSONObject saved = (JSONObject) lists.remove("141");
		try {
			// With entry 141 removed, the reload this result triggers fails, and the list becomes
			// one error row with a matching alert.
			screen.onActivityResult(60234, 1, null);
			Ui.waitFor(() -> list.getAdapter().getCount() == 1);
			assertEquals("内容不存在", text(row(0), R.id.full_error_text));
			assertEquals("内容不存在", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		} finally {
			lists.put("141", saved);
		}
	}
}
