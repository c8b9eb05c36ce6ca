/*
 * Shows the cart as a ShopPage. reload hands this view to a ShopLoadTask, load fetches the cart
 * with AppLog.loadCart, and show puts the answer, which must be a CartInfo, into the list and the
 * total. init must come first: it sets the activity that load uses and wires the checkout and the
 * activity-result listener, both of which get this view. The last cart shown, the handler, the
 * activity and the list are exposed through static accessors.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.CartInfo;
import unnamed.CartItem;
import unnamed.CartResultListener;
import unnamed.ShopAnswer;
import unnamed.ShopLoadTask;
import unnamed.ShopPage;
import unnamed.WeShopCartAdapter;
import unnamed.WeShopCartCheckoutListener;

/**
 * The shopping cart: its entries, each with a delete button, their total and the checkout, which
 * opens the order's confirmation; once that order is submitted (10009) the cart loads again.
 */
public class WeShopCartView extends LinearLayout implements ShopPage {
	private BaseActivity activity;
	/**
	 * Created with the view, so its posts run on the thread that built it.
	 */
	private final Handler uiHandler = new Handler();
	private final ListView listView;
	private final TextView totalView;
	/**
	 * Null until the first show; updateTotal needs it set.
	 */
	private CartInfo cart;

	public WeShopCartView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_cart, this);
		listView = (ListView) findViewById(R.id.cart_list);
		totalView = (TextView) findViewById(R.id.cart_total);
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		findViewById(R.id.cart_checkout).setOnClickListener(new WeShopCartCheckoutListener(this));
		activity.setActivityResultListener(new CartResultListener(this));
		// The first load starts only after the listeners are in place.
		reload();
	}

	public void reload() {
		new ShopLoadTask(activity, this).execute();
	}

	@Override
	public ShopAnswer load() throws Exception {
		return AppLog.loadCart(activity);
	}

	@Override
	public void show(ShopAnswer page) {
		// An answer that is not a CartInfo fails here with a ClassCastException.
		cart = (CartInfo) page;
		listView.setAdapter(new WeShopCartAdapter(activity, this, cart.items));
		updateTotal();
	}

	/** The total of the entries left; the empty cart says so. */
	public void updateTotal() {
		// Sums price times count over the current entries: 12.5 × 2 and 3 × 1 give 28, shown as
		// the currency symbol then 28.00. An empty cart shows 0.00 and its empty notice.
		double total = 0;
		for (CartItem item : cart.items) {
			total += item.price * item.count;
		}
		totalView.setText("合计：" + cart.currencySymbol + String.format("%.2f", total));
		findViewById(R.id.cart_empty).setVisibility(cart.items.isEmpty() ? VISIBLE : GONE);
	}

	public static Handler getUiHandler(WeShopCartView view) {
		return view.uiHandler;
	}

	public static BaseActivity getActivity(WeShopCartView view) {
		return view.activity;
	}

	public static CartInfo getCart(WeShopCartView view) {
		return view.cart;
	}

	public static ListView getListView(WeShopCartView view) {
		return view.listView;
	}
}
