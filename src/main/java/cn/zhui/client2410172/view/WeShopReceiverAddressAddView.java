/*
 * Builds an address form that starts empty, or when editing is filled from the intent's
 * ReceiverInfo. All later work goes to listener classes through the static accessors. The region
 * picker's result comes back through CityPickResultListener, and setPickedRegions can store it.
 * The save listener can read the fields, the default box, isModify and info from here. init reads
 * the activity's intent, so it must run once the activity has one.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.AddressAddDialogListener;
import unnamed.AddressSaveClickListener;
import unnamed.CityListClickListener;
import unnamed.CityPickResultListener;
import unnamed.ReceiverInfo;

import java.util.ArrayList;

/**
 * Adds a receiver's address (type 211; IsFirst checks the default box) or edits one (type 213,
 * IsModify and the ReceiverInfo): the region from the picker, the street, name, mobile and post
 * code, and whether it is the default; the save checks them in that order.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	/** The spinner of the region's load and of the save. */
	public ProgressDialog progressDialog;
	private BaseActivity activity;
	private final Handler handler = new Handler();
	/**
	 * Null until setPickedRegions is first called; each call replaces the whole list.
	 */
	private ArrayList<Parcelable> pickedRegions;
	/**
	 * When editing this is the same object the intent held, so changes made to it go to that
	 * instance; when adding it starts as a new ReceiverInfo.
	 */
	private ReceiverInfo info;
	private boolean modify;

	public WeShopReceiverAddressAddView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_address_add, this);
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.tip_loading_please_wait));
		modify = activity.getIntent().getBooleanExtra("IsModify", false);
		// If IsModify is true but no ReceiverInfo extra came, info is null and the field filling
		// below throws NullPointerException.
		info = modify ? (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
		activity.updateTitle(modify ? "编辑收货地址" : "新增收货地址", null);
		// Only editing fills the fields; adding leaves the layout's own contents.
		if (modify) {
			getProvinceText(this).setText(info.provinceName);
			getCityText(this).setText(info.cityName);
			getDistrictText(this).setText(info.districtName);
			getStreetEdit(this).setText(info.street);
			getNameEdit(this).setText(info.name);
			getMobileEdit(this).setText(info.mobile);
			getPostCodeEdit(this).setText(info.postCode);
		}
		((CheckBox) findViewById(R.id.address_default)).setChecked(modify ? info.isDefault : activity.getIntent().getBooleanExtra("IsFirst", false));
		findViewById(R.id.address_region).setOnClickListener(new CityListClickListener(this));
		findViewById(R.id.address_save).setOnClickListener(new AddressSaveClickListener(this));
		// Results from the activity come to this view through CityPickResultListener.
		activity.setActivityResultListener(new CityPickResultListener(this));
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView view) {
		return view.handler;
	}

	/** The regions picked last, broad to narrow. */
	public static ArrayList<Parcelable> getPickedRegions(WeShopReceiverAddressAddView view) {
		return view.pickedRegions;
	}

	public static void setPickedRegions(WeShopReceiverAddressAddView view, ArrayList<Parcelable> regions) {
		view.pickedRegions = regions;
	}

	/** The province's name. */
	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.address_province);
	}

	/** The receiver being added or edited. */
	public static ReceiverInfo getInfo(WeShopReceiverAddressAddView view) {
		return view.info;
	}

	/** The city's name. */
	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.address_city);
	}

	/** The district's name. */
	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.address_district);
	}

	/** The street. */
	public static EditText getStreetEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.address_street);
	}

	/** The receiver's name. */
	public static EditText getNameEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.address_name);
	}

	/** The mobile number. */
	public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.address_mobile);
	}

	/** The post code. */
	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.address_postcode);
	}

	/** Whether the address is to be the default. */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		return ((CheckBox) view.findViewById(R.id.address_default)).isChecked();
	}

	/** True when editing a saved address, false when adding one. */
	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		// The OK button's text is read from this view's resources; its listener,
		// AddressAddDialogListener, gets the view.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(view.getResources().getString(R.string.network_error_ok_button), new AddressAddDialogListener(view)).show();
	}
}
