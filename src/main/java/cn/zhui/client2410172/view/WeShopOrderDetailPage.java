/*
 * Shows one order's detail. init stores the activity and the item, registers a load-finish
 * callback and starts OrderDetailLoadTask, which is given only this page and reads what it needs
 * through the static getters. show sets the list's adapter and matches the three buttons to the
 * order's actions. reload sets the activity's result and starts the same task again.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.DialogDismissListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailConfirmClickListener;
import unnamed.OrderDetailData;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailReloadCallback;
import unnamed.OrderDetailRetryClickListener;
import unnamed.OrderDetailSecondActionClickListener;

/**
 * An order's detail (action type 243): its goods rows with their buttons, the summary row with
 * the totals, and the page's buttons (up to three of the order's actions). A screen opened from
 * here that changed the order makes it load again, and the order list behind it too.
 */
public class WeShopOrderDetailPage extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	/**
	 * Null until show runs; getData returns it to the listeners.
	 */
	private OrderDetailData data;
	private final ListView listView;

	public WeShopOrderDetailPage(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_order_detail_page, this);
		listView = (ListView) findViewById(R.id.orderDetailList);
	}

	/** Starts loading the order that item names. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		// Registered before the first load starts.
		activity.setLoadFinishCallback(new OrderDetailReloadCallback(this));
		new OrderDetailLoadTask(this).execute();
	}

	/** The order arrived: its rows, and a button for each of its first three actions. */
	public void show(OrderDetailData data) {
		this.data = data;
		listView.setAdapter(new OrderDetailAdapter(this, activity, data));
		// The three buttons in order; action i goes to button i.
		int[] ids = { R.id.orderDetailButton1, R.id.orderDetailButton2, R.id.orderDetailButton3 };
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) findViewById(ids[i]);
			// For example, two actions show buttons 1 and 2 and hide button 3, and no actions hide
			// all three.
			button.setVisibility(i < data.actions.size() ? View.VISIBLE : View.GONE);
			if (i < data.actions.size()) {
				button.setText(data.actions.get(i).title);
			}
		}
		// A listener is set only when its action exists, so a hidden button keeps any listener an
		// earlier show gave it.
		if (data.actions.size() > 0) {
			findViewById(R.id.orderDetailButton1).setOnClickListener(new OrderDetailConfirmClickListener(this, data.actions.get(0)));
		}
		if (data.actions.size() > 1) {
			// This listener is given only the page, while the other two also get their action.
			findViewById(R.id.orderDetailButton2).setOnClickListener(new OrderDetailSecondActionClickListener(this));
		}
		if (data.actions.size() > 2) {
			findViewById(R.id.orderDetailButton3).setOnClickListener(new OrderDetailRetryClickListener(this, data.actions.get(2)));
		}
	}

	/** The order changed: it loads again, and the screen that opened this one is told (60235). */
	public static void reload(WeShopOrderDetailPage page) {
		// The result is set before the load starts and is not undone here, so it stays set even if
		// the load then fails.
		page.activity.setResult(60235);
		new OrderDetailLoadTask(page).execute();
	}

	public static void showDialog(WeShopOrderDetailPage page, String message) {
		new AlertDialog.Builder(page.activity).setMessage(message).setPositiveButton(R.string.ok, new DialogDismissListener(page.activity)).show();
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static ActionItem getItem(WeShopOrderDetailPage page) {
		return page.item;
	}

	public static OrderDetailData getData(WeShopOrderDetailPage page) {
		return page.data;
	}
}
