/*
 * Shows the confirm step of a cart order and implements ShopPage, and ShopLoadTask is given this
 * view as that page: load fetches the order through AppLog.loadCartOrder with the cart ids and the
 * action's parameters, and show builds the rows from the answer. init must come first, because it
 * stores the item that load reads and wires the receiver, submit and action buttons. show fills
 * sellerComments and extraItems, which the adapter and the listeners then read. A submit builds
 * its comment text in commentParams through clearComments and appendComment.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.DismissDialogListener;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartClickListener;
import unnamed.OrderConfirmInfo;
import unnamed.OrderInfoEntry;
import unnamed.OrderItem2;
import unnamed.ReceiverInfo;
import unnamed.ReceiverResultListener;
import unnamed.SelectAddressClickListener;
import unnamed.SellerCommentEntry;
import unnamed.ShopAnswer;
import unnamed.ShopLoadTask;
import unnamed.ShopPage;
import unnamed.SubmitOrderClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Confirms the order of the cart's entries (type 200006, their ids in SourceID): the receiver
 * block, which chooses another; each shop with its total and a remark box for its seller, then
 * its items; the total and the submit, which needs a receiver.
 */
public class WeShopOrderCartView extends LinearLayout implements ShopPage {
	/** The extras of the item rows, as label and value rows, by the rows' extrasKey. */
	public final Map<Integer, List> extraItems = new HashMap<Integer, List>();
	/** One seller comment for each shop of the order. */
	public final List<SellerCommentEntry> sellerComments = new ArrayList<SellerCommentEntry>();
	private BaseActivity activity;
	private ActionItem item;
	/**
	 * Null until show has run; getCurrencySymbol, getReceiverId and setReceiverId all read it
	 * without a check.
	 */
	private OrderConfirmInfo info;
	private ProgressDialog progressDialog;
	private final Handler handler = new Handler();
	/** The seller comments as the submit sends them. */
	private String commentParams = "";

	public WeShopOrderCartView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_order_cart, this);
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		// Made here but not shown; getProgressDialog hands it to the listeners.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.tip_loading_please_wait));
		findViewById(R.id.order_receiver).setOnClickListener(new SelectAddressClickListener(this));
		findViewById(R.id.order_submit).setOnClickListener(new SubmitOrderClickListener(this));
		findViewById(R.id.order_action).setOnClickListener(new OrderCartClickListener(this));
		// The same listener class that show calls directly with the receiver the order arrived
		// with.
		activity.setActivityResultListener(new ReceiverResultListener(this));
		// Started last, after item is stored, because load reads item.sourceId and
		// item.actionParam.
		new ShopLoadTask(activity, this).execute();
	}

	@Override
	public ShopAnswer load() throws Exception {
		// Any exception from the fetch is passed on to the caller instead of being caught here.
		return AppLog.loadCartOrder(activity, item.sourceId, item.actionParam);
	}

	@Override
	public void show(ShopAnswer page) {
		// The cast assumes load returned an OrderConfirmInfo; any other ShopAnswer throws a
		// ClassCastException.
		info = (OrderConfirmInfo) page;
		for (OrderItem2 row : info.items) {
			// Only rows with a shop name get a comment entry, keyed by that row's shopId: for
			// example, rows shop A, item, item, shop B, item give two entries.
			if (row.shopName != null) {
				SellerCommentEntry comment = new SellerCommentEntry(this);
				comment.itemId = row.shopId;
				sellerComments.add(comment);
			}
			// Every row gets an extras list, even an empty one, so fillExtras can be handed the
			// entry of any row.
			List<OrderInfoEntry> extras = new ArrayList<OrderInfoEntry>();
			for (String[] extra : row.extras) {
				OrderInfoEntry entry = new OrderInfoEntry(this);
				// Each extra is a pair, label then value; an array shorter than two throws an
				// ArrayIndexOutOfBoundsException.
				entry.label = extra[0];
				entry.value = extra[1];
				extras.add(entry);
			}
			// A repeated extrasKey replaces the list of the earlier row.
			extraItems.put(row.extrasKey, extras);
		}
		((ListView) findViewById(R.id.order_list)).setAdapter(new OrderCartAdapter(this, info.items, activity));
		((TextView) findViewById(R.id.order_total)).setText("合计：" + info.currencySymbol + String.format("%.2f", info.total));
		// Without an action, the button keeps whatever visibility the layout gives it.
		if (info.action != null) {
			((Button) findViewById(R.id.order_action)).setText(info.action.title);
			findViewById(R.id.order_action).setVisibility(VISIBLE);
		}
		if (info.receiver != null) {
			// the receiver the order came with shows as a chosen one does
			new ReceiverResultListener(this).onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", info.receiver));
		}
	}

	/** The extras of an item row, one line each. */
	public void fillExtras(List extras, LinearLayout layout) {
		// Cleared first, so calling this again on the same layout replaces the lines instead of
		// adding to them.
		layout.removeAllViews();
		for (Object extra : extras) {
			TextView line = new TextView(getContext());
			// The list is raw, so each element is cast; label Size and value L give the line "Size
			// L".
			line.setText(((OrderInfoEntry) extra).label + " " + ((OrderInfoEntry) extra).value);
			layout.addView(line);
		}
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static OrderConfirmInfo getCartInfo(WeShopOrderCartView view) {
		return view.info;
	}

	public static ProgressDialog getProgressDialog(WeShopOrderCartView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(WeShopOrderCartView view) {
		return view.handler;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return view.info.currencySymbol;
	}

	public static TextView getReceiverNameText(WeShopOrderCartView view) {
		return (TextView) view.findViewById(R.id.order_receiver_name);
	}

	public static TextView getReceiverAddressText(WeShopOrderCartView view) {
		return (TextView) view.findViewById(R.id.order_receiver_address);
	}

	public static View getAddressHintView(WeShopOrderCartView view) {
		return view.findViewById(R.id.order_receiver_hint);
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		// 0 when no receiver is known, for example an order that loaded without one and has not
		// been given one yet.
		return view.info.receiver == null ? 0 : view.info.receiver.id;
	}

	/** The receiver chosen: the order goes to it, and the user now has one. */
	public static void setReceiverId(WeShopOrderCartView view, long id) {
		// On an order that loaded without a receiver, a fresh ReceiverInfo is made that holds only
		// the id.
		if (view.info.receiver == null) {
			view.info.receiver = new ReceiverInfo();
		}
		view.info.receiver.id = id;
		view.info.hasReceiver = true;
	}

	/** The cart entries ordered, comma-separated. */
	public static String getCartId(WeShopOrderCartView view) {
		return view.item.sourceId;
	}

	public static String getCommentParams(WeShopOrderCartView view) {
		return view.commentParams;
	}

	public static void appendComment(WeShopOrderCartView view, String param) {
		// Plain concatenation with nothing put between the parts, so each param has to carry its
		// own separator.
		view.commentParams += param;
	}

	/** A new submit gathers the seller comments again. */
	public static void clearComments(WeShopOrderCartView view) {
		view.commentParams = "";
	}

	/** The parameters of the action that opened the order, sent with it. */
	public static String getExtraParams(WeShopOrderCartView view) {
		return view.item.actionParam;
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		// The OK button uses the network error's label, and its listener is given this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.network_error_ok_button, new DismissDialogListener(view)).show();
	}
}
