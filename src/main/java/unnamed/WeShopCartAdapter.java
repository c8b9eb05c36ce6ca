/*
 * Binds cart entries to weshop_cart_item rows. Each row shows the title, the spec joined with the
 * shop name, the unit price with the cart's currency symbol and the count, and a delete button.
 * Every bind attaches a new delete listener tied to the entry now shown. The items list is the
 * same list the delete-success path removes entries from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopCartView;

import java.util.ArrayList;

/** The cart's rows: title, spec and shop, price times count, and a delete button. */
public final class WeShopCartAdapter extends ItemListAdapter<CartItem> {
	final BaseActivity activity;
	final WeShopCartView cartView;

	public WeShopCartAdapter(BaseActivity activity, WeShopCartView cartView, ArrayList<CartItem> items) {
		super(items);
		this.activity = activity;
		this.cartView = cartView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeShopCartItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_cart_item, null);
			holder = new WeShopCartItemHolder();
			holder.title = (TextView) convertView.findViewById(R.id.cart_row_title);
			holder.spec = (TextView) convertView.findViewById(R.id.cart_row_spec);
			holder.price = (TextView) convertView.findViewById(R.id.cart_row_price);
			holder.delete = (Button) convertView.findViewById(R.id.cart_row_delete);
			// The holder is stored in the row's tag, so a recycled row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, but it still gets all of its texts and a
			// new listener below.
			holder = (WeShopCartItemHolder) convertView.getTag();
		}
		CartItem item = items.get(position);
		holder.title.setText(item.title);
		// Spec and shop name are joined by a middle dot, e.g. "Red · ShopA".
		holder.spec.setText(item.spec + " · " + item.shopName);
		// The price always shows two decimals. For example, with symbol ¥, price 12.5 and count 3,
		// the text is "¥12.50 × 3": the unit price, not the product.
		holder.price.setText(WeShopCartView.getCart(cartView).currencySymbol + String.format("%.2f", item.price) + " × " + item.count);
		// A new listener replaces the recycled row's old one, so the delete button acts on the
		// entry the row shows now.
		holder.listener = new WeShopCartDeleteClickListener(this, item, holder);
		holder.delete.setOnClickListener(holder.listener);
		return convertView;
	}
}
