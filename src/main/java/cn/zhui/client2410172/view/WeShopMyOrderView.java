/*
 * Shows the shopper's orders and keeps the paging state that helper classes share through the
 * static accessors. init wires the scroll listener, the home button and the activity result
 * listener, then runs the loader Runnable on a new thread. applyResponse reads the response that
 * setResponse stored, keeps its page count and posts OrderListRefreshTask, so the items and the
 * adapter change on the thread that built the view. showOrder opens an order by handing the
 * order's own action to ActionDispatcher.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionDispatcher;
import unnamed.OrderListActivityResultListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListDialogDismissListener;
import unnamed.OrderListHomeClickListener;
import unnamed.OrderListLoader;
import unnamed.OrderListRefreshTask;
import unnamed.OrderListScrollListener;
import unnamed.OrderPage;
import unnamed.ShopOrder;

import java.util.ArrayList;

/**
 * The shopper's orders (action type 242), 20 a page: scrolled to its end, the list loads the next
 * page; a tap opens the order; a screen opened from here that changed an order (result 60235)
 * makes the list load again from page 1.
 */
public class WeShopMyOrderView extends RelativeLayout {
	private BaseActivity activity;
	private final ArrayList<ShopOrder> items = new ArrayList<ShopOrder>();
	/**
	 * Pages count from 1, and setPage can put it back to 1 for a fresh load.
	 */
	private int page = 1;
	private int totalPages;
	/**
	 * Set and cleared only through setLoading; applyResponse leaves it as it is.
	 */
	private boolean loading;
	/**
	 * Read and written only through getLastFirstVisible and setLastFirstVisible; nothing in this
	 * class uses it itself.
	 */
	private int lastFirstVisible;
	private OrderPage response;
	private OrderListAdapter adapter;
	private final ListView listView;
	/**
	 * Made in the field initialiser, before init, and handed out unchanged by getLoader for every
	 * later load.
	 */
	private final Runnable loader = new OrderListLoader(this);
	/**
	 * Made with the view, so the refresh that applyResponse posts runs on the thread that built
	 * it.
	 */
	private final Handler handler = new Handler();

	public WeShopMyOrderView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_my_order, this);
		listView = (ListView) findViewById(R.id.myOrderList);
	}

	/** Starts loading the first page. */
	public void init(BaseActivity activity) {
		this.activity = activity;
		listView.setOnScrollListener(new OrderListScrollListener(this));
		findViewById(R.id.myOrderHome).setOnClickListener(new OrderListHomeClickListener(this));
		activity.setActivityResultListener(new OrderListActivityResultListener(this));
		// Started last, after every listener is in place, so a result that arrives early finds
		// them set.
		new Thread(loader).start();
	}

	/** Opens the order's detail, through the action it carries. */
	public void showOrder(ShopOrder order) {
		// The order carries its own action, so this view needs to know nothing about the detail
		// screen.
		ActionDispatcher.doAction(activity, order.action, null);
	}

	/** A page arrived: its paging is kept and the list takes its orders on the main thread. */
	public static void applyResponse(WeShopMyOrderView view) {
		// response must already be set, or this read throws a NullPointerException; loading is not
		// touched here, unlike in the conversation list.
		view.totalPages = view.response.pageInfo.pageCount;
		view.handler.post(new OrderListRefreshTask(view));
	}

	public static void showDialog(WeShopMyOrderView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderListDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static ArrayList<ShopOrder> getItems(WeShopMyOrderView view) {
		return view.items;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	public static void setPage(WeShopMyOrderView view, int page) {
		view.page = page;
	}

	public static void nextPage(WeShopMyOrderView view) {
		view.page++;
	}

	public static int getTotalPages(WeShopMyOrderView view) {
		return view.totalPages;
	}

	public static boolean isLoading(WeShopMyOrderView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}

	public static int getLastFirstVisible(WeShopMyOrderView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(WeShopMyOrderView view, int position) {
		view.lastFirstVisible = position;
	}

	public static OrderPage getResponse(WeShopMyOrderView view) {
		return view.response;
	}

	public static void setResponse(WeShopMyOrderView view, OrderPage response) {
		view.response = response;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.adapter = adapter;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static Runnable getLoader(WeShopMyOrderView view) {
		return view.loader;
	}

	public static Handler getHandler(WeShopMyOrderView view) {
		return view.handler;
	}
}
