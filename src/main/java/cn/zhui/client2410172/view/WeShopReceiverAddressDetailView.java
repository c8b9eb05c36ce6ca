/*
 * Shows one receiver taken from the intent, and lets the edit and set-default listeners act on it
 * through getDetailInfo, the loading dialog and the handler. show is public and replaces info, so
 * a receiver passed to it later redraws the page and becomes the one the listeners act on.
 */
package cn.zhui.client2410172.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.AddressDetailEditClickListener;
import unnamed.AddressDetailRefreshClickListener;
import unnamed.AddressDetailResultListener;
import unnamed.ReceiverInfo;

/**
 * A saved receiver (type 212, its ReceiverInfo): name, mobile, address, post code and whether it
 * is the default; edit opens it in the address screen (type 213), set-as-default sends it.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {
	private BaseActivity activity;
	private ReceiverInfo info;
	private ProgressDialog loadingDialog;
	private final Handler handler = new Handler();

	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_address_detail, this);
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		// Built before the listeners are attached, so getLoadingDialog returns a dialog for them.
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setMessage(activity.getString(R.string.tip_loading_please_wait));
		activity.updateTitle("收货地址", null);
		findViewById(R.id.detail_edit).setOnClickListener(new AddressDetailEditClickListener(this));
		findViewById(R.id.detail_set_default).setOnClickListener(new AddressDetailRefreshClickListener(this));
		activity.setActivityResultListener(new AddressDetailResultListener(this));
		// A missing ReceiverInfo extra reaches show as null and throws NullPointerException at the
		// first field read.
		show((ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo"));
	}

	/** Shows the receiver; set-as-default goes once it is the default. */
	public void show(ReceiverInfo receiver) {
		info = receiver;
		((TextView) findViewById(R.id.detail_name)).setText(info.name + "  " + info.mobile);
		((TextView) findViewById(R.id.detail_address)).setText(info.address);
		((TextView) findViewById(R.id.detail_postcode)).setText("邮编：" + info.postCode);
		// The two visibilities are always opposite, so exactly one of the default mark and the
		// set-default button shows.
		findViewById(R.id.detail_is_default).setVisibility(info.isDefault ? VISIBLE : GONE);
		findViewById(R.id.detail_set_default).setVisibility(info.isDefault ? GONE : VISIBLE);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static ReceiverInfo getDetailInfo(WeShopReceiverAddressDetailView view) {
		return view.info;
	}

	public static ProgressDialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView view) {
		return view.handler;
	}
}
