/*
 * Drives the order screens under Robolectric against a StubServer started fresh for each test.
 * setUp keeps the seeded orders array as JSON text and opens the home screen, and tearDown
 * rebuilds that array and clears the down flag, so orders a test adds or changes do not leak into
 * the next test. Helpers open the order list, open one row's detail, press a detail button after
 * checking its label, and look up the server's copy of an order by TID. Each test walks one flow
 * and checks both the rendered text and what the server recorded.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2410172.view.WeShopEvaluationView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.Album;
import unnamed.PhotoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Set;

/** The shop's orders from the home's 我的订单: the list, an order, its logistics, a dispute, an evaluation. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	private StubServer server;
	private main home;
	private String orders;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Kept as text, not as the array itself, because tests change the live JSONArray in place;
		// tearDown builds a new array from this text.
		orders = server.data.getJSONArray("orders").toString();
		home = Ui.home();
	}

	@After
	public void tearDown() throws Exception {
		// Reset here so a test that takes the server down does not make later tests fail.
		server.down = false;
		server.data.put("orders", new JSONArray(orders));
	}

	private static ListView list(BaseActivity screen, int id) {
		ListView list = (ListView) screen.findViewById(id);
		// Blocks until an adapter is attached, so callers can read rows through it straight away.
		Ui.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The detail of the order at that row of the list, once loaded. */
	private BaseActivity detail(int row) {
		BaseActivity orders = Ui.open(home, "我的订单");
		ListView list = list(orders, R.id.myOrderList);
		list.getAdapter().getView(row, null, list).performClick();
		// The second list call only waits for the detail's own list to load, so its return value
		// is dropped.
		BaseActivity detail = Ui.started(orders);
		list(detail, R.id.orderDetailList);
		return detail;
	}

	private static void button(BaseActivity detail, int index, String title) {
		// index 0 to 2 picks one of the three detail buttons. The label is asserted before the
		// click, so pressing the wrong button fails the test rather than starting another flow.
		TextView button = (TextView) detail.findViewById(new int[] { R.id.orderDetailButton1, R.id.orderDetailButton2, R.id.orderDetailButton3 }[index]);
		assertEquals(title, button.getText().toString());
		button.performClick();
	}

	/** The stand-in's order: the seeds are 1001 to 1005, shown newest first. */
	private JSONObject stored(int tid) throws Exception {
		// Indexes by offset from 1001, so it holds only while the seeded array stays in TID order;
		// e.g. TID 1003 gives index 2.
		return server.data.getJSONArray("orders").getJSONObject(tid - 1001);
	}

	private static void picture(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// An 8x8 bitmap written as PNG gives the picker and the uploader a real image file to
			// decode.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void myOrdersComeTwentyAPageAndOpenAnOrder() throws Exception {
		JSONArray all = server.data.getJSONArray("orders");
		// Twenty copies of the fourth seed get TIDs 2001 to 2020. With the 5 seeds that makes 25
		// orders: the first page of 20 plus a "loading more" row gives 21 rows.
		for (int i = 0; i < 20; i++) {
			all.put(new JSONObject(all.getJSONObject(3).toString()).put("TID", 2001 + i));
		}
		BaseActivity screen = Ui.open(home, "我的订单");
		ListView list = list(screen, R.id.myOrderList);
		assertEquals(21, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("麦香坊 待发货 共3件商品 合计：¥24.00", text(first, R.id.orderListShop) + " " + text(first, R.id.orderListState) + " "
				+ text(first, R.id.orderListTotal));
		assertEquals("正在加载更多订单…", text(list.getAdapter().getView(20, null, list), R.id.orderListMore));

		list.setSelection(20);
		// The fixed 480x800 layout pass binds the selected row at position 20, and the test relies
		// on that to start the page 2 request. Page 2 adds the last 5 orders and no more row, so
		// the count reaches 25.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		Ui.waitFor(() -> list.getAdapter().getCount() == 25);
		assertTrue(server.requests.contains("/weshop/order/WsOrderList.aspx?&State=0&PageSize=20&Page=2&LoginStr=&Client=cn.zhui.client2410172"));

		// Newest first, rows 0 to 19 are 2020 down to 2001, and page 2 holds 1005 to 1001, so row
		// 22 is order 1003.
		list.getAdapter().getView(22, null, list).performClick();
		IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
		ActionItem item = (ActionItem) opened.intent.getSerializableExtra("ActionItem");
		assertEquals("243&OrderID=1003", item.type + item.actionParam);
		// Result code 60235, which the evaluation screen finishes with, makes the list reload from
		// page one, so the count drops from 25 back to 21.
		shadowOf(screen).receiveResult(opened.intent, 60235, null);
		Ui.waitFor(() -> list.getAdapter().getCount() == 21);

		screen.findViewById(R.id.myOrderHome).performClick();
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), back.getComponent().getClassName());
		// CLEAR_TOP with SINGLE_TOP brings back the existing home activity instead of stacking a
		// new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
	}

	@Test
	public void anOrderShowsItsGoodsTotalsAndActions() throws Exception {
		// Row 2 of the five seeds shown newest first is order 1003. Its list holds two goods rows
		// and a summary row, hence the count of 3.
		BaseActivity detail = detail(2);
		ListView list = list(detail, R.id.orderDetailList);
		assertEquals(3, list.getAdapter().getCount());
		View cup = list.getAdapter().getView(0, null, list);
		assertEquals("手工陶瓷杯 限时折扣 ¥12.50 数量：2", text(cup, R.id.orderDetailItemTitle) + " " + text(cup, R.id.orderDetailItemBadge) + " "
				+ text(cup, R.id.orderDetailItemPrice) + " " + text(cup, R.id.orderDetailItemAmount));
		TextView refund = (TextView) cup.findViewById(R.id.orderDetailItemAction1);
		assertEquals("申请退款", refund.getText().toString());
		// The refund action has its own text color, while the second action is white.
		assertEquals(0xFFD84315, refund.getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) cup.findViewById(R.id.orderDetailItemAction2)).getCurrentTextColor());
		// The second item has no badge, so the badge view is removed from layout rather than shown
		// empty.
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.orderDetailItemBadge).getVisibility());
		View summary = list.getAdapter().getView(2, null, list);
		assertEquals("订单号：1003 待评价 · 2024-06-03 08:30:00 ¥36.00", text(summary, R.id.orderDetailSummaryTitle) + " "
				+ text(summary, R.id.orderDetailSummarySubtitle) + " " + text(summary, R.id.orderDetailSummaryValue));

		cup.performClick();
		// Tapping a goods row opens its page, seen as a content request with ActionID 701.
		Ui.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/content/Html.aspx?&ZID=1&ActionID=701&")));
		refund.performClick();
		assertEquals(WeShopArgueActivity.class.getName(), Ui.next(detail).getComponent().getClassName());
		// For this order the second button is the logistics one and opens action type 246.
		button(detail, 1, "查看物流");
		assertEquals(246, ((ActionItem) Ui.next(detail).getSerializableExtra("ActionItem")).type);
	}

	@Test
	public void logisticsShowTheNewestRecordFirst() {
		// Row 3 is order 1002, whose first button is the logistics one.
		BaseActivity detail = detail(3);
		button(detail, 0, "查看物流");
		BaseActivity screen = Ui.started(detail);
		ListView list = list(screen, R.id.logisticList);
		assertEquals("中通快递 运单号：ZT1002", text(screen.contentLayout, R.id.logisticCompany));
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("派送中 20:15 派件员：李师傅 13900000000", text(newest, R.id.txtview_status) + " " + text(newest, R.id.txtview_time) + " "
				+ text(newest, R.id.txtview_remarkView));
		// Only the newest record gets the white time and a visible remark line; older ones are
		// grey and hide the remark.
		assertEquals(Color.WHITE, ((TextView) newest.findViewById(R.id.txtview_time)).getCurrentTextColor());
		View older = list.getAdapter().getView(1, null, list);
		assertEquals("运输中", text(older, R.id.txtview_status));
		assertEquals(0xFF444649, ((TextView) older.findViewById(R.id.txtview_time)).getCurrentTextColor());
		assertEquals(View.GONE, older.findViewById(R.id.txtview_remarkView).getVisibility());
	}

	@Test
	public void aDisputeIsSentWithItsReason() throws Exception {
		BaseActivity detail = detail(3);
		button(detail, 1, "投诉卖家");
		Intent intent = Ui.next(detail);
		// Two activities are built from the same intent: this one is only closed, the second one
		// submits.
		WeShopArgueActivity closed = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
		closed.findViewById(R.id.argueClose).performClick();
		assertTrue(closed.isFinishing());

		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
		argue.findViewById(R.id.argueSubmit).performClick();
		// An empty reason only raises a toast and keeps the screen open.
		Ui.waitFor(() -> "请写下申诉的理由".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(argue.isFinishing());
		// The & checks that the reason arrives intact, stored exactly as typed.
		WeShopArgueActivity.getMsgInput(argue).setText("迟迟不派送 & 电话打不通");
		argue.findViewById(R.id.argueSubmit).performClick();
		assertTrue(WeShopArgueActivity.getProgressDialog(argue).isShowing());
		Ui.waitFor(argue::isFinishing);
		// A sent dispute moves order 1002 to State 6.
		assertEquals(6, stored(1002).getInt("State"));
		assertEquals("迟迟不派送 & 电话打不通", stored(1002).getJSONObject("Argue").getString("Msg"));
	}

	@Test
	public void anEvaluationSendsItsRemarkAndTheUploadedPictures() throws Exception {
		// Three PNGs in DCIM/Camera give the picker's album images to choose from.
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		camera.mkdirs();
		for (int i = 1; i <= 3; i++) {
			picture(new File(camera, "p" + i + ".png"));
		}
		BaseActivity detail = detail(2);
		button(detail, 0, "评价订单");
		BaseActivity screen = Ui.started(detail);
		WeShopEvaluationView view = (WeShopEvaluationView) screen.contentLayout.getChildAt(0);
		screen.findViewById(R.id.pe_submit).performClick();
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

		WeShopEvaluationView.getAddPicView(view).performClick();
		Intent picker = Ui.next(screen);
		// The add-picture tile opens the picker as action type 200007, passing the album and the
		// current selection.
		assertEquals(200007, ((ActionItem) picker.getSerializableExtra("ActionItem")).type);
		Album album = (Album) picker.getSerializableExtra("CoverInfo");
		ArrayList<PhotoItem> picked = picker.getParcelableArrayListExtra("SelectedPics");
		for (int i = 1; i <= 3; i++) {
			PhotoItem picture = new PhotoItem(1, album.images.get(i), i);
			picture.source = 1;
			picture.deletable = 1;
			// Inserting at positions 0 to 2 keeps the entry already in the selection last, after
			// the three pictures.
			picked.add(i - 1, picture);
		}
		shadowOf(screen).receiveResult(picker, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		GridView grid = WeShopEvaluationView.getPicGrid(view);
		// Three pictures plus the add tile make 4 grid cells.
		assertEquals(4, grid.getAdapter().getCount());
		Ui.waitFor(() -> WeShopEvaluationView.getUploadedPics(view).size() == 3
				&& WeShopEvaluationView.getSelectedPics(view).stream().allMatch(p -> p.type == 3 || p.progress == 100));
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("http://www.shop-host.example/api/PicUpload.aspx?itemId=0&picType=2&LoginStr=")));
		// Removing the second picture leaves two pictures and the add tile.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.eap_remove).performClick();
		assertEquals(3, grid.getAdapter().getCount());

		WeShopEvaluationView.getInput(view).setText("杯子很好 & 包装仔细");
		// The text is 11 characters, so 129 remain of 140.
		assertEquals("还可以输入129字", WeShopEvaluationView.getRemainingText(view).getText().toString());
		screen.findViewById(R.id.pe_submit).performClick();
		Ui.waitFor(screen::isFinishing);
		assertEquals(60235, shadowOf(screen).getResultCode());
		JSONObject evaluation = stored(1003).getJSONObject("Evaluation");
		assertEquals("杯子很好 & 包装仔细", evaluation.getString("Msg"));
		JSONArray sent = evaluation.getJSONArray("PicIds"), uploads = server.data.getJSONArray("uploads");
		// Picture ids start at 9001 in the uploads list, so subtracting 9001 finds each upload.
		// Only the first and third pictures are sent, because the second was removed.
		assertEquals(Set.of("1", "3"), Set.of(uploads.getJSONObject(sent.getInt(0) - 9001).getString("Name"),
				uploads.getJSONObject(sent.getInt(1) - 9001).getString("Name")));
	}

	@Test
	public void failuresShowAndLeaveNothingHanging() throws Exception {
		BaseActivity detail = detail(2);
		// For order 1003 the dispute button is the third one.
		button(detail, 2, "投诉卖家");
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, Ui.next(detail)).setup().get();
		button(detail, 0, "评价订单");
		BaseActivity screen = Ui.started(detail);
		WeShopEvaluationView view = (WeShopEvaluationView) screen.contentLayout.getChildAt(0);

		// tearDown clears this flag again.
		server.down = true;
		WeShopArgueActivity.getMsgInput(argue).setText("质量问题");
		argue.findViewById(R.id.argueSubmit).performClick();
		Ui.waitFor(() -> !WeShopArgueActivity.getProgressDialog(argue).isShowing());
		assertFalse(argue.isFinishing());
		// A failed dispute closes the progress dialog, keeps the screen open and reports a network
		// error.
		Ui.waitFor(() -> argue.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));

		File file = File.createTempFile("pic", ".png");
		picture(file);
		ArrayList<PhotoItem> picked = new ArrayList<PhotoItem>();
		picked.add(new PhotoItem(1, file.getPath(), 1));
		picked.add(new PhotoItem(3, "", 0));
		picked.get(0).source = 1;
		// 60234 and 50000 are the request and result codes the picker reply uses. The type 3 entry
		// travels with the picture, as in a real selection.
		screen.onActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		PhotoItem picture = WeShopEvaluationView.getSelectedPics(view).get(0);
		Ui.waitFor(() -> picture.failed == 1);
		GridView grid = WeShopEvaluationView.getPicGrid(view);
		// A failed upload stays in the grid showing 0%.
		assertEquals("0%", text(grid.getAdapter().getView(0, null, grid), R.id.eap_progress_text));

		Ui.open(home, "我的订单");
		// With the server still down, the order list reports the failure in an alert dialog.
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
	}
}
