package cn.zhui.client2410172;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.PayChannelAdapter;
import unnamed.PayChannelItem;
import unnamed.PayConfirmListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

import java.util.ArrayList;

/**
 * Pays a submitted order: extras "TID" (one order) or "TIDs" (a cart's orders), and "toUID" (the
 * seller, for the purchase result). The pay channels are listed by their logo and label; a tap asks
 * the server for the payment (WsOrderPay) and hands it to that channel's payment plugin, whose
 * result comes back through resultHandler. "I have paid" opens the purchase result unconfirmed.
 */
public class WeShopPayActivity extends Activity {
	/**
	 * The channel list is filled in onCreate, before the adapter is attached, so the adapter
	 * starts with both entries.
	 */
	public final ArrayList<PayChannelItem> channels = new ArrayList<PayChannelItem>();
	/** Where channel 1's plugin hands its result. */
	public final PayResultHandler resultHandler = new PayResultHandler(this);
	/**
	 * This is 0 when the "TID" extra is absent, which is the case when the screen pays a cart
	 * through "TIDs".
	 */
	private long tid;
	/**
	 * This is null when the "TIDs" extra is absent, which is the case when a single order is paid
	 * through "TID".
	 */
	private String tids;
	private long toUid;
	/** The request this screen was opened for, when its opener says so ("RequestCode"). */
	private int requestCode;
	/**
	 * This is null until setPayResponse stores the server's answer; getPayParam and getOrderInfo
	 * return what is stored here.
	 */
	private PayResponse payResponse;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_pay);
		Intent intent = getIntent();
		tid = intent.getLongExtra("TID", 0);
		tids = intent.getStringExtra("TIDs");
		toUid = intent.getLongExtra("toUID", 0);
		requestCode = intent.getIntExtra("RequestCode", 0);
		// Each label is paired with a fixed channel number, 1 or 2, and the list shows the
		// channels in the order they are added.
		channels.add(new PayChannelItem(this, getString(R.string.pay_channel_1), 1));
		channels.add(new PayChannelItem(this, getString(R.string.pay_channel_2), 2));
		((ListView) findViewById(R.id.pay_channel_list)).setAdapter(new PayChannelAdapter(this, this));
		findViewById(R.id.pay_done_button).setOnClickListener(new PayConfirmListener(this));
	}

	/** Closes the spinner, if one shows. */
	public void dismissProgress() {
		// This accepts a dialog that was never stored or that has already closed, so it is safe to
		// call on any result path.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * These static getters and setters are how the listener classes read and change this
	 * activity's private state.
	 */
	public static long getTid(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static long getToUid(WeShopPayActivity activity) {
		return activity.toUid;
	}

	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.requestCode;
	}

	/** The orders the payment pays, as the server named them; channel 1's plugin takes them. */
	public static String getPayParam(WeShopPayActivity activity) {
		// This throws a NullPointerException if it runs before setPayResponse has stored a
		// response.
		return activity.payResponse.tids;
	}

	public static PayResponse getOrderInfo(WeShopPayActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(WeShopPayActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static void setProgressDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}
}
