/*
 * Drives the shop's cart, order confirmation, buy-now, receiver address and region picker screens
 * through Robolectric against a StubServer whose JSON `data` the tests seed, read and change. Each
 * test opens the home, taps its way screen by screen, and takes each started activity from
 * `Ui.started`. `back` hands a finished child's result to its parent, so a screen sees what the
 * next one chose. `setUp` empties the cart, receivers and orders and sets item 1's stock, so
 * totals, IDs and stock counts start from known values; only the orders array is put back
 * afterwards.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2410172.component.MyRange;
import cn.zhui.client2410172.view.CListView;
import cn.zhui.client2410172.view.WeShopCartView;
import cn.zhui.client2410172.view.WeShopReceiverAddressListView;
import cn.zhui.client2410172.view.WeShopRegionPickerView;
import stubserver.StubServer;
import unnamed.ActionItem;

/** The cart, its order, an item bought now, the receivers and the region picker, from the home's 商城 and 购物车. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
	private StubServer server;
	/**
	 * Holds the orders array found at setup, because setUp replaces it with an empty one and
	 * tearDown must restore this exact array.
	 */
	private JSONArray seededOrders;
	private main home;

	/** The stand-in's own orders, which the other screens' tests use, are back after each test. */
	@After
	public void tearDown() throws Exception {
		server.data.put("orders", seededOrders);
	}

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Read before the loop below replaces the key, or the seeded orders would be lost.
		seededOrders = server.data.getJSONArray("orders");
		// Empty cart, receivers and orders make the first saved receiver sit at index 0 and the
		// first orders at indexes 0 and 1, which the assertions read directly.
		for (String key : new String[] {"cart", "receivers", "orders"}) {
			server.data.put(key, new JSONArray());
		}
		// A stock of 10 fixes both the quantity dialog's upper limit (a typed 30 reads back as 10)
		// and the expected stock of 7 after buying 3.
		server.data.getJSONObject("shopItems").getJSONObject("1").put("Stock", 10);
		// Built after seeding, so the home and everything it opens load the prepared data.
		home = Ui.home();
	}

	/** The shop's product row at position. */
	private static View product(BaseActivity shop, int position) {
		// The shop's content is a CListView as the first child of contentLayout; waiting for two
		// rows lets position 0 or 1 be used safely.
		return row(CListView.getListView((CListView) shop.contentLayout.getChildAt(0)), 2, position);
	}

	/** child, finished, gives its result to from. */
	private static void back(Activity from, BaseActivity child) {
		// The child finishes on its own after a click or an item pick, so this waits instead of
		// assuming it has already finished.
		Ui.waitFor(child::isFinishing);
		// receiveResult pairs the child's intent with the one from started for result, so the
		// parent's onActivityResult gets the request code it used plus the child's result code and
		// data.
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** The list's row, once the list shows at least count rows. */
	private static View row(ListView list, int count, int position) {
		// Lists fill from the server after their screen starts, so a row read before the adapter
		// exists or has enough entries would fail.
		Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
		// A null convertView makes the adapter build a new row each call, so two calls for one
		// position give two separate views bound to the same entry.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(Object parent, int id) {
		return ((TextView) find(parent, id)).getText().toString();
	}

	private static void type(Object parent, int id, String text) {
		((EditText) find(parent, id)).setText(text);
	}

	private static View find(Object parent, int id) {
		// Lets one helper read both screen fields (Activity) and row or dialog fields (View),
		// since the two findViewById methods share no common type.
		return parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
	}

	/** Saves 李四 (default) and 王五. */
	private void receivers() throws Exception {
		// Receiver 1 is the default and receiver 2 is not; both share the region, and their mobile
		// and street end in the ID, e.g. ID 2 gives mobile ending 2 and street 文三路2号.
		for (int id = 1; id <= 2; id++) {
			server.data.getJSONArray("receivers").put(new JSONObject("{Province: 11, City: 1101, District: 110101, PostCode: 310000, ProvinceName: 浙江省, CityName: 杭州市,"
					+ " DistrictName: 西湖区}").put("ID", id).put("Name", id == 1 ? "李四" : "王五").put("Mobile", "1380000000" + id)
					.put("IsDefault", id == 1).put("Street", "文三路" + id + "号").put("Address", "浙江省 杭州市 西湖区 文三路" + id + "号"));
		}
	}

	@Test
	public void theCartFillsFromTheShopLosesADeletedEntryAndChecksOut() throws Exception {
		BaseActivity shop = Ui.open(home, "商城");
		// Tapping a product row adds it to the cart and starts the cart screen, so the shop starts
		// one screen per tap.
		product(shop, 0).performClick();
		Ui.started(shop);
		product(shop, 1).performClick();
		BaseActivity cart = Ui.started(shop);
		ListView entries = WeShopCartView.getListView((WeShopCartView) cart.contentLayout.getChildAt(0));
		// Row 0 is item 1 at ¥12.50; the cart total of ¥20.50 leaves ¥8.00 for the other entry.
		View apple = row(entries, 2, 0);
		assertEquals("¥12.50 × 1 合计：¥20.50", text(apple, R.id.cart_row_price) + " " + text(cart, R.id.cart_total));

		apple.findViewById(R.id.cart_row_delete).performClick();
		// Deleting goes through the server, so the list shrinks only after the reload; the ¥12.50
		// entry leaves ¥20.50 − ¥12.50 = ¥8.00.
		Ui.waitFor(() -> entries.getAdapter().getCount() == 1);
		assertEquals("合计：¥8.00", text(cart, R.id.cart_total));
		// The server's cart holds only CartID 2 afterwards, proving the delete was sent and not
		// just hidden in the list.
		assertEquals("[{\"CartID\":2,\"ItemID\":2,\"Count\":1}]", server.data.getJSONArray("cart").toString());

		cart.findViewById(R.id.cart_checkout).performClick();
		ActionItem order = (ActionItem) Ui.next(cart).getSerializableExtra("ActionItem");
		// Checkout passes its ActionItem to the next screen; type 200006 with sourceId 2 is what
		// the test expects for the one remaining entry.
		assertEquals("200006 2", order.type + " " + order.sourceId);
	}

	@Test
	public void aCartOrderNeedsAnAddressPickedWithTheRegionsAndSendsEachShopsRemark() throws Exception {
		// Item 1 twice and item 2 once, so the first shop's total is 2 × ¥12.50 = ¥25.00.
		server.data.getJSONArray("cart").put(new JSONObject("{CartID: 1, ItemID: 1, Count: 2}")).put(new JSONObject("{CartID: 2, ItemID: 2, Count: 1}"));
		BaseActivity cart = Ui.open(home, "购物车");
		// Checkout needs the cart loaded, so this waits for both entries before tapping.
		row(WeShopCartView.getListView((WeShopCartView) cart.contentLayout.getChildAt(0)), 2, 0);
		cart.findViewById(R.id.cart_checkout).performClick();
		BaseActivity confirm = Ui.started(cart);
		ListView rows = (ListView) confirm.findViewById(R.id.order_list);
		// The confirm list has four rows, shop, item, shop, item; the remark fields below sit on
		// rows 0 and 2.
		View shop = row(rows, 4, 0);
		assertEquals("果园小铺 ¥25.00", text(shop, R.id.cart_shop_name) + " " + text(shop, R.id.cart_shop_total));
		assertEquals("2件 赠送环保袋", text(row(rows, 4, 1), R.id.cart_item_quantity) + " " + text(row(rows, 4, 1), R.id.cart_item_gift));
		// The order total of ¥38.00 is ¥13.00 above the first shop's ¥25.00, covering the second
		// shop.
		assertEquals("合计：¥38.00", text(confirm, R.id.order_total));
		confirm.findViewById(R.id.order_submit).performClick();
		// Submitting without a receiver only raises the alert, and nothing is sent.
		Ui.waitForAlert("请填写收货地址！");

		confirm.findViewById(R.id.order_receiver).performClick();
		BaseActivity address = Ui.started(confirm);
		// The address screen that opens from the confirm page carries ActionItem type 211.
		assertEquals(211, address.actionItem.type);
		address.findViewById(R.id.address_region).performClick();
		BaseActivity picker = Ui.started(address);
		ListView regions = WeShopRegionPickerView.getListView((WeShopRegionPickerView) picker.contentLayout.getChildAt(0));
		// Three picks go province, city, district: the first entry at each of the first two
		// levels, then the second district, giving 浙江省, 杭州市, 滨江区.
		shadowOf(regions).performItemClick(0);
		shadowOf(regions).performItemClick(0);
		shadowOf(regions).performItemClick(1);
		back(address, picker);
		assertEquals("浙江省杭州市滨江区", text(address, R.id.address_province) + text(address, R.id.address_city) + text(address, R.id.address_district));
		// a shorter pick keeps nothing of the earlier one
		server.data.getJSONArray("regions").put(new JSONObject("{ID: 13, Name: 澳门}"));
		address.findViewById(R.id.address_region).performClick();
		picker = Ui.started(address);
		// Position 2 is the region added just above; the picker finishes after this single pick,
		// so back does not hang.
		shadowOf(WeShopRegionPickerView.getListView((WeShopRegionPickerView) picker.contentLayout.getChildAt(0))).performItemClick(2);
		back(address, picker);
		// Removed right after the pick so later picker loads show only the original regions again.
		server.data.getJSONArray("regions").remove(2);
		assertEquals("澳门", text(address, R.id.address_province) + text(address, R.id.address_city) + text(address, R.id.address_district));
		// The region is picked again in full because the save below needs all three levels.
		address.findViewById(R.id.address_region).performClick();
		picker = Ui.started(address);
		regions = WeShopRegionPickerView.getListView((WeShopRegionPickerView) picker.contentLayout.getChildAt(0));
		shadowOf(regions).performItemClick(0);
		shadowOf(regions).performItemClick(0);
		shadowOf(regions).performItemClick(1);
		back(address, picker);
		type(address, R.id.address_street, "江南大道1号");
		address.findViewById(R.id.address_save).performClick();
		// Saving checks the fields in turn; with region and street filled, a missing name is the
		// first thing the toast reports.
		assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
		type(address, R.id.address_name, "张三");
		type(address, R.id.address_mobile, "13900000000");
		type(address, R.id.address_postcode, "310051");
		address.findViewById(R.id.address_save).performClick();
		back(confirm, address);
		// Receivers were emptied in setUp, so index 0 is the receiver just saved.
		JSONObject saved = server.data.getJSONArray("receivers").getJSONObject(0);
		assertEquals("浙江省 杭州市 滨江区 江南大道1号", saved.getString("Address"));
		assertEquals("收货人： 张三  13900000000", text(confirm, R.id.order_receiver_name));

		// These row views are built new by the adapter, so the remarks reach the orders only
		// through what the adapter keeps from them, which the Remark assertions below prove.
		type(rows.getAdapter().getView(0, null, rows), R.id.cart_shop_remark, "挑大个的 & 新鲜的");
		type(rows.getAdapter().getView(2, null, rows), R.id.cart_shop_remark, "切片");
		// The finally resets the flag even if the alert never shows, so the retry and later tests
		// reach the server.
		server.down = true;
		try {
			confirm.findViewById(R.id.order_submit).performClick();
			Ui.waitForAlert(confirm.getString(R.string.network_error));
		} finally {
			server.down = false;
		}
		// The failed attempt must not block a retry; this one succeeds and makes one order per
		// shop, TIDs 1001 and 1002.
		confirm.findViewById(R.id.order_submit).performClick();
		Intent pay = Ui.next(confirm);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1001,1002", pay.getStringExtra("TIDs"));
		// The confirm screen also sets result code 10009 for whoever started it.
		assertEquals(10009, shadowOf(confirm).getResultCode());
		JSONArray orders = server.data.getJSONArray("orders");
		assertEquals("挑大个的 & 新鲜的", orders.getJSONObject(0).getString("Remark"));
		assertEquals("切片", orders.getJSONObject(1).getString("Remark"));
		// The orders point at the new receiver's server ID, not at an index.
		assertEquals(saved.getLong("ID"), orders.getJSONObject(0).getLong("ReceiverID"));
	}

	@Test
	public void buyingNowTakesTheCountUpToTheStockAReceiverFromTheListAndTheDelivery() throws Exception {
		// Receivers are seeded before the buy screen opens, so it shows the default receiver at
		// once.
		receivers();
		BaseActivity shop = Ui.open(home, "商城");
		product(shop, 0).findViewById(R.id.cl_but_2).performClick();
		BaseActivity buy = Ui.started(shop);
		// The title fills in after loading; reading the other fields earlier could give empty
		// text.
		Ui.waitFor(() -> text(buy, R.id.submit_title).equals("有机苹果"));
		// The ¥17.50 for one item is ¥12.50 plus ¥5.00; with 3 items it becomes 3 × ¥12.50 + ¥5.00
		// = ¥42.50.
		assertEquals("李四 13800000001 ¥17.50", text(buy, R.id.submit_receiver_name) + " " + text(buy, R.id.submit_receiver_mobile) + " "
				+ text(buy, R.id.submit_total));

		buy.findViewById(R.id.submit_count).performClick();
		// The count tap opens a dialog holding the stock and a MyRange number input.
		Dialog quantity = ShadowDialog.getLatestDialog();
		assertEquals("10", text(quantity.getWindow().getDecorView(), R.id.quantity_stock));
		EditText number = MyRange.getNumberInput((MyRange) quantity.findViewById(R.id.quantity_range));
		number.setText("30");
		// 30 is above the stock of 10, so the input clamps itself to 10 as soon as the text is
		// set.
		assertEquals("10", number.getText().toString());
		number.setText("3");
		quantity.findViewById(R.id.quantity_confirm).performClick();
		assertEquals("3 ¥42.50", text(buy, R.id.submit_count) + " " + text(buy, R.id.submit_total));
		// a cancelled change is gone when the dialog opens again
		buy.findViewById(R.id.submit_count).performClick();
		// The same dialog and input objects are reused after reopening, which is why the earlier
		// references still work here.
		number.setText("5");
		quantity.findViewById(R.id.quantity_cancel).performClick();
		buy.findViewById(R.id.submit_count).performClick();
		// Cancel throws away the 5, so reopening shows the last confirmed 3.
		assertEquals("3", number.getText().toString());
		quantity.findViewById(R.id.quantity_confirm).performClick();
		assertEquals("3 ¥42.50", text(buy, R.id.submit_count) + " " + text(buy, R.id.submit_total));

		buy.findViewById(R.id.submit_receiver).performClick();
		BaseActivity receivers = Ui.started(buy);
		ListView list = WeShopReceiverAddressListView.getListView((WeShopReceiverAddressListView) receivers.contentLayout.getChildAt(0));
		assertEquals("李四  13800000001  [默认]", text(row(list, 2, 0), R.id.address_row_name));
		// Picking position 1 chooses the second, non-default receiver and finishes the list screen
		// with it as the result.
		shadowOf(list).performItemClick(1);
		back(buy, receivers);
		assertEquals("王五", text(buy, R.id.submit_receiver_name));

		type(buy, R.id.submit_comment, "尽快发货");
		((LinearLayout) buy.findViewById(R.id.submit_deliver)).getChildAt(1).performClick();
		buy.findViewById(R.id.submit_order).performClick();
		// After buying, the next screen gets type 200003, buyok true and toUID 9001.
		Intent done = Ui.next(buy);
		assertEquals("200003 true 9001", ((ActionItem) done.getSerializableExtra("ActionItem")).type + " " + done.getBooleanExtra("buyok", false)
				+ " " + done.getLongExtra("toUID", 0));
		JSONObject order = server.data.getJSONArray("orders").getJSONObject(0);
		assertEquals("3 尽快发货 2 cod", order.getJSONArray("Items").getJSONObject(0).getInt("Count") + " " + order.getString("Remark") + " "
				+ order.getLong("ReceiverID") + " " + order.getString("Deliver"));
		// The server takes the bought 3 from the stock of 10, leaving 7.
		assertEquals(7, server.data.getJSONObject("shopItems").getJSONObject("1").getInt("Stock"));

		// A second tap on the same screen does not create another order; it shows the
		// duplicate-submit alert.
		buy.findViewById(R.id.submit_order).performClick();
		Ui.waitForAlert("订单已提交，请勿重复提交");
	}

	@Test
	public void aReceiversDetailSetsItAsTheDefaultAndEditsIt() throws Exception {
		receivers();
		BaseActivity shop = Ui.open(home, "商城");
		// Buy-now on product 1 opens the second item, so its title confirms the right product
		// loaded.
		product(shop, 1).findViewById(R.id.cl_but_2).performClick();
		BaseActivity buy = Ui.started(shop);
		Ui.waitFor(() -> text(buy, R.id.submit_title).equals("全麦面包"));
		buy.findViewById(R.id.submit_receiver).performClick();
		BaseActivity receivers = Ui.started(buy);
		ListView list = WeShopReceiverAddressListView.getListView((WeShopReceiverAddressListView) receivers.contentLayout.getChildAt(0));
		// The detail button on row 1 opens the non-default receiver, whose street is 文三路2号.
		row(list, 2, 1).findViewById(R.id.address_row_detail).performClick();
		BaseActivity detail = Ui.started(receivers);
		assertEquals("浙江省 杭州市 西湖区 文三路2号", text(detail, R.id.detail_address));

		detail.findViewById(R.id.detail_edit).performClick();
		BaseActivity edit = Ui.started(detail);
		// The edit screen opens already filled with this receiver's fields.
		assertEquals("王五", text(edit, R.id.address_name));
		type(edit, R.id.address_street, "文一路8号");
		edit.findViewById(R.id.address_save).performClick();
		// The saved edit returns to the detail screen, which reloads and shows the new street; the
		// server copy at index 1 changes too.
		back(detail, edit);
		assertEquals("浙江省 杭州市 西湖区 文一路8号", text(detail, R.id.detail_address));
		assertEquals("文一路8号", server.data.getJSONArray("receivers").getJSONObject(1).getString("Street"));

		detail.findViewById(R.id.detail_set_default).performClick();
		back(receivers, detail);
		// Setting the default finishes the detail screen with result code 10003, which the list
		// screen gets through back.
		assertEquals(10003, shadowOf(detail).getResultCode());
		// The list reloads after the result, so the wait rebuilds row 1 until the server's new
		// default shows its mark.
		Ui.waitFor(() -> text(list.getAdapter().getView(1, null, list), R.id.address_row_name).endsWith("[默认]"));
	}
}
