/*
 * Order list adapter that builds rows in getView, reusing recycled views through an
 * OrderListHolder tag, and binds each order to a click listener sharing one WeShopOrderBinder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopMyOrderView;

import java.util.List;

/**
 * The rows of the order list: each order with its shop, state, first goods, count, total and time;
 * the order without a number, last while pages remain, shows as "load more".
 */
public final class OrderListAdapter extends ItemListAdapter<ShopOrder> {
	private final BaseActivity activity;
	private final WeShopOrderBinder binder;

	public OrderListAdapter(WeShopMyOrderView view, BaseActivity activity, List<ShopOrder> items) {
		super(items);
		this.activity = activity;
		// One binder is made for the adapter and shared by every row's listener.
		binder = new WeShopOrderBinder(view);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopOrder order = items.get(position);
		// The order with a null number is inflated fresh each time and given no holder tag.
		if (order.orderNo == null) {
			return LayoutInflater.from(activity).inflate(R.layout.weshop_order_more_item, null);
		}
		View row = convertView;
		OrderListHolder holder;
		// A recycled view is reused only if it carries a holder; the load-more view has none, so
		// it is replaced.
		if (row == null || !(row.getTag() instanceof OrderListHolder)) {
			row = LayoutInflater.from(activity).inflate(R.layout.weshop_order_list_item, null);
			holder = new OrderListHolder();
			holder.shop = (TextView) row.findViewById(R.id.orderListShop);
			holder.state = (TextView) row.findViewById(R.id.orderListState);
			holder.image = (ImageView) row.findViewById(R.id.orderListImage);
			holder.title = (TextView) row.findViewById(R.id.orderListTitle);
			holder.total = (TextView) row.findViewById(R.id.orderListTotal);
			holder.time = (TextView) row.findViewById(R.id.orderListTime);
			row.setTag(holder);
		} else {
			holder = (OrderListHolder) row.getTag();
		}
		holder.shop.setText(order.shopName);
		holder.state.setText(order.stateText);
		holder.title.setText(order.title);
		// The format string takes count, then total, e.g. 2 and 59.9.
		holder.total.setText(activity.getString(R.string.order_list_total, order.count, order.total));
		holder.time.setText(order.time);
		// The picture goes through the activity's shared image loader, with its default list
		// image.
		activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, order.imageUrl, 0), holder.image, activity.defaultListImage, 0, 0, null, 0);
		// A new listener on each bind keeps a recycled row tied to the order it now shows.
		row.setOnClickListener(new OrderListItemClickListener(binder, order));
		return row;
	}
}
