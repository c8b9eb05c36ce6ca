/*
 * Exercises the pay screens under Robolectric against a StubServer started for each test, with the
 * home screen opened in setUp. payScreen builds WeShopPayActivity straight from the extras an
 * order submission passes. channel presses a pay channel row, and order and asked read the
 * server's recorded orders and request paths. There is no tearDown, so tests that change server
 * data or the down flag restore them in finally blocks. A payment fails unless
 * OrderSubmitter.payNext is called just before the channel tap.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2410172.view.CListView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.OrderSubmitter;
import unnamed.PayPlugin;

/** Paying: an order's pay screen, a server action's pay screen, and the purchase result. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	/** The pay screen as a submitted buy-now order opens it (OrderSubmitTask2): the order's TID and the seller. */
	private WeShopPayActivity payScreen(long tid) {
		// Seller 7 comes back later as the result screen's toUID.
		Intent intent = new Intent(home, WeShopPayActivity.class).putExtra("toUID", 7L).putExtra("TID", tid);
		return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
	}

	/** Taps the pay channel row at position (0: channel 1, 1: channel 2). */
	private static View channel(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.pay_channel_list);
		// The row is bound from the adapter rather than found among laid-out children, so the
		// click works without a layout pass.
		View row = list.getAdapter().getView(position, null, list);
		row.performClick();
		return row;
	}

	private JSONObject order(int tid) throws Exception {
		JSONArray orders = server.data.getJSONArray("orders");
		// No bound: an unknown TID runs past the end, and getJSONObject then throws, failing the
		// test.
		for (int i = 0;; i++) {
			if (orders.getJSONObject(i).getInt("TID") == tid) {
				return orders.getJSONObject(i);
			}
		}
	}

	private boolean asked(String request) {
		// Matches by prefix, because requests carry further parameters after the checked ones.
		return server.requests.stream().anyMatch(r -> r.startsWith(request));
	}

	@Test
	public void anOrderIsLeftUnpaidAndIHavePaidOpensTheResult() throws Exception {
		WeShopPayActivity screen = payScreen(9001);
		View row = channel(screen, 0);
		assertEquals("支付宝", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
		assertEquals(R.drawable.paylogo_1, shadowOf(((ImageView) row.findViewById(R.id.pay_channel_logo)).getDrawable()).getCreatedFromResId());
		// Without payNext the payment ends in this error alert, and the order stays unpaid.
		// TIDs=null in the request shows that only a single TID was passed.
		Ui.waitForAlert(screen.getString(R.string.alpay_error_4000)).dismiss();
		assertTrue(asked("/weshop/order/WsOrderPay.aspx?TID=9001&TIDs=null&PayType=1&"));
		assertFalse(order(9001).getBoolean("Paid"));
		assertFalse(screen.isFinishing());

		screen.findViewById(R.id.pay_done_button).performClick();
		Ui.waitForAlert(screen.getString(R.string.pay_done_confirm)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(screen::isFinishing);
		Intent result = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(200003, ((ActionItem) result.getSerializableExtra("ActionItem")).type);
		assertFalse(result.getBooleanExtra("buyok", true));
		assertEquals(7L, result.getLongExtra("toUID", 0));
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(screen).getResultCode());
	}

	@Test
	public void anItemBoughtNowIsPaidAndOpensTheResultPaid() throws Exception {
		String orders = server.data.getJSONArray("orders").toString();
		// A default receiver lets the buy screen fill in its address; the finally block empties
		// receivers and restores the orders.
		server.data.getJSONArray("receivers").put(new JSONObject("{ID: 1, Name: 李四, Mobile: 13800000001, IsDefault: true, Address: \"浙江省 杭州市 西湖区 文三路1号\"}"));
		try {
			BaseActivity shop = Ui.open(home, "商城");
			ListView products = CListView.getListView((CListView) shop.contentLayout.getChildAt(0));
			Ui.waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
			products.getAdapter().getView(0, null, products).findViewById(R.id.cl_but_2).performClick();
			BaseActivity buy = Ui.started(shop);
			// Submitting before the receiver has loaded would skip the address, so the test waits
			// for the name.
			Ui.waitFor(() -> ((TextView) buy.findViewById(R.id.submit_receiver_name)).getText().toString().equals("李四"));
			buy.findViewById(R.id.submit_order).performClick();
			WeShopPayActivity screen = Robolectric.buildActivity(WeShopPayActivity.class, Ui.next(buy)).setup().get();
			OrderSubmitter.payNext();
			channel(screen, 0);
			Ui.waitFor(screen::isFinishing);
			assertTrue(shadowOf(screen).getNextStartedActivityForResult().intent.getBooleanExtra("buyok", false));
			assertEquals(1, shadowOf(screen).getResultCode());
			JSONArray all = server.data.getJSONArray("orders");
			// The submitted order is appended last to the server's orders, where Paid is checked.
			assertTrue(all.getJSONObject(all.length() - 1).getBoolean("Paid"));
		} finally {
			server.data.put("orders", new JSONArray(orders)).put("receivers", new JSONArray());
		}
	}

	@Test
	public void aServerActionPaysAndReturnsItsUiControl() throws Exception {
		Ui.tap(home, "缴纳会员年费");
		Intent intent = Ui.next(home);
		PaylistActivity screen = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();
		assertEquals("缴纳会员年费", ((TextView) screen.findViewById(R.id.pay_title)).getText().toString());
		// Reset in finally so a failed assertion cannot leave the server down.
		server.down = true;
		try {
			channel(screen, 0);
			Ui.waitFor(() -> screen.getString(R.string.pay_start_failed).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server.down = false;
		}
		channel(screen, 0);
		Ui.waitForAlert(screen.getString(R.string.alpay_error_4000)).dismiss();
		// This screen pays through PayGet with the action's id, source 9003 and UIControl=1, not
		// through the order pay path.
		assertTrue(asked("/pay/PayGet.aspx?ActionID=701&SourceID=9003&ZID=1&PayType=1&UIControl=1&"));
		assertFalse(order(9003).getBoolean("Paid"));

		OrderSubmitter.payNext();
		channel(screen, 0);
		Ui.waitFor(screen::isFinishing);
		assertEquals(1, shadowOf(screen).getResultCode());
		assertTrue(order(9003).getBoolean("Paid"));
	}

	@Test
	public void thePurchaseResultChatsGoesHomeRunsTheServersActionAndClosesWithOne() throws Exception {
		// as a paid order opens it (PayResultHandler)
		ActionItem item = new ActionItem();
		item.type = 200003;
		// The order result screen is a BaseActivity chosen by the ActionItem type 200003, and
		// buyok true selects the paid text.
		Intent intent = new Intent(home, BaseActivity.class).putExtra("buyok", true).putExtra("toUID", 7L).putExtra("ActionItem", item);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		assertEquals(screen.getString(R.string.finish_paid), ((TextView) screen.findViewById(R.id.finish_result)).getText().toString());

		screen.findViewById(R.id.finish_home).performClick();
		Intent goHome = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), goHome.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, goHome.getFlags());

		screen.findViewById(R.id.finish_submit).performClick();
		Ui.waitForAlert("已提醒卖家尽快发货").dismiss();
		JSONArray submitted = server.data.getJSONArray("submitted");
		// Reminding the seller stores a submission with ActionID 0 and confirms it in an alert.
		assertEquals("0", submitted.getJSONObject(submitted.length() - 1).getString("ActionID"));

		screen.findViewById(R.id.finish_chat).performClick();
		// Chat opens the message list with seller 7.
		Ui.waitFor(() -> asked("/weshop/user/WsMsgList.aspx?&PageSize=10&Page=1&toUID=7&"));

		screen.findViewById(R.id.base_close_button).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(screen).getResultCode());
	}

	@Test
	public void channelTwoOffersItsPluginAFailedRequestLeavesNoSpinnerAndNoNetworkIsTold() throws Exception {
		WeShopPayActivity screen = payScreen(9001);
		// installAsked is a running count, so the test compares it with its value before the tap.
		int installs = PayPlugin.installAsked;
		channel(screen, 1);
		AlertDialog missing = Ui.waitForAlert(screen.getString(R.string.pay_plugin_missing));
		missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(() -> PayPlugin.installAsked == installs + 1);
		// Choosing channel 2 records PayType 2 on the order even though no payment is made.
		assertEquals(2, order(9001).getInt("PayType"));

		// TID 1 has no order, so the pay request fails; the spinner must close and the
		// start-failed toast appear.
		WeShopPayActivity unknown = payScreen(1);
		channel(unknown, 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(asked("/weshop/order/WsOrderPay.aspx?TID=1&"));
		assertEquals(screen.getString(R.string.pay_start_failed), ShadowToast.getTextOfLatestToast());

		ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		// With no active network the tap only shows a toast, so the request count taken here must
		// be unchanged afterwards.
		int requests = server.requests.size();
		channel(screen, 0);
		assertEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		Ui.waitFor(() -> true);
		assertEquals(requests, server.requests.size());
	}
}
