/*
 * Loads the buy-now order through the ShopPage pair: load fetches the answer and show fills the
 * screen from it. show must run before any accessor that reads data, because those accessors
 * dereference data without a null check. The listener classes reach the shared state only through
 * the static accessors. The quantity dialog works with pendingCount, the count text and total; the
 * receiver listener fills the receiver block and calls setReceiverId; the submit can read the
 * receiver id, delivery, comment and count from here.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.BuyItem;
import unnamed.DismissDialogListener2;
import unnamed.OrderConfirmInfo;
import unnamed.OrderItem2;
import unnamed.OrderSubmitButtonListener;
import unnamed.OrderSubmitClickListener;
import unnamed.QuantityDialogClickListener;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoResultListener;
import unnamed.ReceiverSelectClickListener;
import unnamed.ShopAnswer;
import unnamed.ShopLoadTask;
import unnamed.ShopPage;

import java.util.Map;

/**
 * Buys one item now (type 200004, the item in SourceID): the receiver block, which chooses
 * another; the shop, the item, its price and count (a tap opens the quantity dialog), the
 * freight and the total; the delivery, a comment for the seller, and the submit, which needs a
 * receiver.
 */
public class WeShopOrderSubmitView extends FrameLayout implements ShopPage {
	private BaseActivity activity;
	private ActionItem item;
	private OrderConfirmInfo data;
	private ProgressDialog progressDialog;
	private final Handler handler = new Handler();
	private Dialog quantityDialog;
	/** The count the quantity dialog shows, committed by its confirm. */
	private int pendingCount;
	/**
	 * Starts empty, so getComment returns null only if setComment was given null.
	 */
	private String comment = "";
	/**
	 * Price times count, less discount, plus freight; show sets it first, and listener classes can
	 * replace it through setTotal.
	 */
	private double total;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_order_submit, this);
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		// Built before any listener is attached or any load starts, so getProgressDialog returns a
		// dialog once init has run.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.tip_loading_please_wait));
		findViewById(R.id.submit_count).setOnClickListener(new QuantityDialogClickListener(this));
		findViewById(R.id.submit_receiver).setOnClickListener(new ReceiverSelectClickListener(this));
		findViewById(R.id.submit_order).setOnClickListener(new OrderSubmitButtonListener(this));
		findViewById(R.id.submit_action).setOnClickListener(new OrderSubmitClickListener(this));
		// show uses the same listener class, so a receiver returned from another screen and one
		// loaded with the order are displayed by one code path.
		activity.setActivityResultListener(new ReceiverInfoResultListener(this));
		// Started last, once every listener is in place.
		new ShopLoadTask(activity, this).execute();
	}

	@Override
	public ShopAnswer load() throws Exception {
		// The answer is cast to OrderConfirmInfo in show, so this call must return that type.
		return AppLog.loadBuyOrder(activity, item);
	}

	@Override
	public void show(ShopAnswer page) {
		data = (OrderConfirmInfo) page;
		// Rows with a shop name set the shop line and the other rows set title and spec. If
		// several rows of either kind come, the last of that kind is what shows.
		for (OrderItem2 row : data.items) {
			if (row.shopName != null) {
				((TextView) findViewById(R.id.submit_shop)).setText(row.shopName);
			} else {
				((TextView) findViewById(R.id.submit_title)).setText(row.title);
				((TextView) findViewById(R.id.submit_spec)).setText(row.spec.getText());
			}
		}
		BuyItem buyItem = data.buyItem;
		((TextView) findViewById(R.id.submit_price)).setText("单价：" + data.currencySymbol + buyItem.price.value);
		((TextView) findViewById(R.id.submit_freight)).setText("运费：" + data.currencySymbol + String.format("%.2f", data.freight));
		// Shows the count the order came with; the quantity dialog can change it later through
		// getCountText.
		getCountText(this).setText(String.valueOf(buyItem.count));
		// Example: a price value of "12.50", count 2, discount 5 and freight 8 give 12.5 × 2 − 5 +
		// 8 = 28, which the next line shows as the symbol plus "28.00". A price value that is not
		// a number throws NumberFormatException out of show.
		setTotal(this, Double.parseDouble(buyItem.price.value) * buyItem.count - data.discount + data.freight);
		getTotalText(this).setText(data.currencySymbol + String.format("%.2f", total));
		RadioGroup delivers = (RadioGroup) findViewById(R.id.submit_deliver);
		// Each delivery option becomes a radio button whose text is the map's value and whose tag
		// is its key; the key is what getDeliver returns.
		for (Map.Entry<String, String> deliver : data.delivers.entrySet()) {
			RadioButton choice = new RadioButton(getContext());
			// A unique id per button is needed for the RadioGroup to check a button and report
			// which one is checked.
			choice.setId(View.generateViewId());
			choice.setText(deliver.getValue());
			choice.setTag(deliver.getKey());
			delivers.addView(choice);
			// Only the first button added is checked, giving a default choice; an empty map leaves
			// none checked.
			if (delivers.getCheckedRadioButtonId() == -1) {
				delivers.check(choice.getId());
			}
		}
		// The action button is made visible only when the answer carries an action; otherwise it
		// keeps its layout visibility.
		if (data.action != null) {
			((Button) findViewById(R.id.submit_action)).setText(data.action.title);
			findViewById(R.id.submit_action).setVisibility(VISIBLE);
		}
		// With no receiver in the answer the block keeps its layout state, and getReceiverId
		// returns 0 until one is chosen.
		if (data.receiver != null) {
			// the receiver the order came with shows as a chosen one does
			new ReceiverInfoResultListener(this).onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", data.receiver));
		}
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	/**
	 * This and the other accessors that read data need show to have run, or they throw
	 * NullPointerException.
	 */
	public static OrderConfirmInfo getData(WeShopOrderSubmitView view) {
		return view.data;
	}

	public static ProgressDialog getProgressDialog(WeShopOrderSubmitView view) {
		return view.progressDialog;
	}

	/** The comment box. */
	public static EditText getCommentInput(WeShopOrderSubmitView view) {
		return (EditText) view.findViewById(R.id.submit_comment);
	}

	/** The item bought: its ids, price, stock and count. */
	public static BuyItem getBuyItem(WeShopOrderSubmitView view) {
		return view.data.buyItem;
	}

	/** The comment sent with the order. */
	public static String getComment(WeShopOrderSubmitView view) {
		return view.comment;
	}

	public static void setComment(WeShopOrderSubmitView view, String comment) {
		view.comment = comment;
	}

	/** The chosen receiver's id; 0 before one is chosen. */
	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.data.receiver == null ? 0 : view.data.receiver.id;
	}

	/** The receiver chosen: the order goes to it, and the user now has one. */
	public static void setReceiverId(WeShopOrderSubmitView view, long receiverId) {
		// A receiver object is created when none came with the order; only its id is then set, and
		// its other fields keep their defaults.
		if (view.data.receiver == null) {
			view.data.receiver = new ReceiverInfo();
		}
		view.data.receiver.id = receiverId;
		// Set true for any id passed, 0 included.
		view.data.hasReceiver = true;
	}

	/** The delivery chosen, as its value is sent. */
	public static String getDeliver(WeShopOrderSubmitView view) {
		RadioGroup delivers = (RadioGroup) view.findViewById(R.id.submit_deliver);
		// With nothing checked the id is View.NO_ID, for which findViewById returns null, so the
		// result is an empty string.
		View checked = delivers.findViewById(delivers.getCheckedRadioButtonId());
		return checked == null ? "" : (String) checked.getTag();
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	/** The quantity dialog, once built. */
	public static Dialog getQuantityDialog(WeShopOrderSubmitView view) {
		return view.quantityDialog;
	}

	public static void setQuantityDialog(WeShopOrderSubmitView view, Dialog dialog) {
		view.quantityDialog = dialog;
	}

	public static int getPendingCount(WeShopOrderSubmitView view) {
		return view.pendingCount;
	}

	public static void setPendingCount(WeShopOrderSubmitView view, int count) {
		view.pendingCount = count;
	}

	/** The discount taken off the total. */
	public static double getDiscount(WeShopOrderSubmitView view) {
		return view.data.discount;
	}

	/** The freight added to the total. */
	public static double getFreight(WeShopOrderSubmitView view) {
		return view.data.freight;
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView view) {
		return view.data.currencySymbol;
	}

	public static double getTotal(WeShopOrderSubmitView view) {
		return view.total;
	}

	public static void setTotal(WeShopOrderSubmitView view, double total) {
		view.total = total;
	}

	public static TextView getTotalText(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.submit_total);
	}

	public static TextView getCountText(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.submit_count);
	}

	public static View getReceiverLabel(WeShopOrderSubmitView view) {
		return view.findViewById(R.id.submit_receiver_label);
	}

	public static TextView getReceiverNameText(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.submit_receiver_name);
	}

	public static TextView getReceiverMobileText(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.submit_receiver_mobile);
	}

	public static TextView getReceiverAddressText(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.submit_receiver_address);
	}

	public static View getReceiverHintView(WeShopOrderSubmitView view) {
		return view.findViewById(R.id.submit_receiver_hint);
	}

	public static void showAlert(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		// The dialog is built on the activity passed in; the OK button's listener gets this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.network_error_ok_button, new DismissDialogListener2(view)).show();
	}
}
