/*
 * An immutable cart entry read from one JSON object; absent numbers become 0 and absent strings
 * the empty default of optString.
 */
package unnamed;

import org.json.JSONObject;

/** One entry of the cart: its id in the cart, the item, its spec, price and count, and the shop. */
public class CartItem {
	public final long cartId;
	public final long itemId;
	public final String title;
	public final String spec;
	public final double price;
	public final int count;
	public final String shopName;

	CartItem(JSONObject json) {
		cartId = json.optLong("CartID");
		itemId = json.optLong("ItemID");
		title = json.optString("Title");
		spec = json.optString("Spec");
		// Price is a double; a missing or non-numeric value gives 0.
		price = json.optDouble("Price", 0);
		count = json.optInt("Count");
		shopName = json.optString("ShopName");
	}
}
