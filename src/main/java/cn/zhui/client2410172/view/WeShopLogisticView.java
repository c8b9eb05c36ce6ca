/*
 * Shows one order's logistics. init stores the activity and the action item and starts
 * LogisticLoadTask, which is given only this view, so it can reach the item and the activity only
 * through getItem and getActivity. show takes the loaded data, fills the carrier line and sets an
 * adapter that reads the records back through getLogisticData. showDialog shows a message with an
 * OK button.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.DialogDismissListener;
import unnamed.LogisticAdapter;
import unnamed.LogisticData;
import unnamed.LogisticLoadTask;

/**
 * An order's logistics (action type 246): the carrier and number, then one row for each of the
 * parcel's records, the newest first and highlighted.
 */
public class WeShopLogisticView extends LinearLayout {
	/**
	 * Null until init runs; show and showDialog both read it.
	 */
	private BaseActivity activity;
	private ActionItem item;
	private LogisticData data;
	private final ListView listView;

	public WeShopLogisticView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_logistic, this);
		listView = (ListView) findViewById(R.id.logisticList);
	}

	/** Starts loading the logistics of the order that item names. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		new LogisticLoadTask(this).execute();
	}

	/** The records arrived. */
	public void show(LogisticData data) {
		// Stored before the adapter is built, because the adapter is given only this view and the
		// activity and gets the records through getLogisticData.
		this.data = data;
		((TextView) findViewById(R.id.logisticCompany)).setText(activity.getString(R.string.logistic_company, data.logistic.company,
				data.logistic.number));
		listView.setAdapter(new LogisticAdapter(this, activity));
	}

	/**
	 * The OK listener is handed the activity, not this view.
	 */
	public static void showDialog(WeShopLogisticView view, String message) {
		new AlertDialog.Builder(view.activity).setMessage(message).setPositiveButton(R.string.ok, new DialogDismissListener(view.activity)).show();
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static ActionItem getItem(WeShopLogisticView view) {
		return view.item;
	}

	public static LogisticData getLogisticData(WeShopLogisticView view) {
		return view.data;
	}
}
