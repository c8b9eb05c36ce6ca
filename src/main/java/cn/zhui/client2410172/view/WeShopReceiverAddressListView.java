/*
 * Loads the saved receivers through the ShopPage pair: load fetches the list and show displays it.
 * reload starts the same load again at any time. current is the receiver passed in and only
 * decides which row shows checked. Choosing, adding and handling returns are left to listener
 * classes, which reach the list and the activity through the static accessors.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.ReceiverAddClickListener;
import unnamed.ReceiverChooseListener;
import unnamed.ReceiverInfo;
import unnamed.ReceiverListAdapter;
import unnamed.ReceiverListInfo;
import unnamed.ReceiverListResultListener;
import unnamed.ShopAnswer;
import unnamed.ShopLoadTask;
import unnamed.ShopPage;

/**
 * The saved receivers to choose from (type 210, the default one in ReceiverInfo, which shows
 * checked): a tap returns the receiver (10002 with its ReceiverInfo); each row's detail opens it
 * (type 212), the add button adds one (type 211); either coming back changed loads the list again.
 */
public class WeShopReceiverAddressListView extends LinearLayout implements ShopPage {
	private BaseActivity activity;
	private ReceiverInfo current;
	private final ListView listView;

	public WeShopReceiverAddressListView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_address_list, this);
		// Looked up once here, right after the layout is inflated, so the field is final and never
		// null.
		listView = (ListView) findViewById(R.id.address_list);
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		// Null when no receiver was passed; then no row is checked.
		current = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
		activity.updateTitle("选择收货地址", null);
		listView.setOnItemClickListener(new ReceiverChooseListener(this));
		findViewById(R.id.address_add).setOnClickListener(new ReceiverAddClickListener(this));
		activity.setActivityResultListener(new ReceiverListResultListener(this));
		reload();
	}

	public void reload() {
		// Each call starts a new task, so every reload goes through load and show again.
		new ShopLoadTask(activity, this).execute();
	}

	@Override
	public ShopAnswer load() throws Exception {
		return AppLog.loadReceivers(activity);
	}

	@Override
	public void show(ShopAnswer page) {
		ReceiverListInfo list = (ReceiverListInfo) page;
		// A new adapter on every show replaces the old rows entirely.
		listView.setAdapter(new ReceiverListAdapter(this, list.receivers));
		// Runs only when current is set. The row whose id equals current's id is checked and every
		// other row is unchecked.
		for (int i = 0; current != null && i < list.receivers.size(); i++) {
			listView.setItemChecked(i, list.receivers.get(i).id == current.id);
		}
	}

	public static BaseActivity getActivity(WeShopReceiverAddressListView view) {
		return view.activity;
	}

	public static ListView getListView(WeShopReceiverAddressListView view) {
		return view.listView;
	}
}
