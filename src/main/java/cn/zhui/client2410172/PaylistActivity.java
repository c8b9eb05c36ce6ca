package cn.zhui.client2410172;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.PaylistChannelAdapter;
import unnamed.PaylistChannelItem;
import unnamed.PaylistCloseListener;
import unnamed.PayResponse;
import unnamed.PaylistResultHandler;

import java.util.ArrayList;

/**
 * Pays what a server action (type 15, extra "ActionItem") names: the pay channels as on the order's
 * pay screen; a tap asks the server for the payment (/pay/PayGet, built from the action) and hands
 * it to that channel's payment plugin. Paid, or "I have paid" confirmed, the screen closes with the
 * action's uiControl as its result.
 */
public class PaylistActivity extends Activity {
	public ActionItem actionItem;
	public final ArrayList<PaylistChannelItem> channels = new ArrayList<PaylistChannelItem>();
	/** Where channel 1's plugin hands its result. */
	public final PaylistResultHandler resultHandler = new PaylistResultHandler(this);
	private PayResponse payResponse;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_pay);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// An empty title keeps the layout's own heading.
		if (actionItem.title.length() > 0) {
			((TextView) findViewById(R.id.pay_title)).setText(actionItem.title);
		}
		// The ids 1 and 2 follow the list order, so a row's position matches its channel.
		channels.add(new PaylistChannelItem(this, getString(R.string.pay_channel_1), 1));
		channels.add(new PaylistChannelItem(this, getString(R.string.pay_channel_2), 2));
		((ListView) findViewById(R.id.pay_channel_list)).setAdapter(new PaylistChannelAdapter(this, this));
		findViewById(R.id.pay_done_button).setOnClickListener(new PaidClickListener());
	}

	/** "I have paid": asks, and on OK closes with the action's result. */
	private final class PaidClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			new AlertDialog.Builder(PaylistActivity.this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.prompt)
					.setMessage(R.string.pay_done_confirm).setPositiveButton(R.string.ok, new PaylistCloseListener(PaylistActivity.this))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}

	/** Closes the spinner, if one shows. */
	public void dismissProgress() {
		// Safe to call at any time: it does nothing if no spinner was ever set or if the spinner
		// is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** The orders the payment pays, as the server named them; channel 1's plugin takes them. */
	public static String getTids(PaylistActivity activity) {
		// setPayResponse must run first, because otherwise payResponse is null and this call
		// throws.
		return activity.payResponse.tids;
	}

	public static PayResponse getOrderInfo(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}
}
