/*
 * Parses the server's cart answer. ShopAnswer parses the text into json first, then each element
 * of Items becomes a CartItem, followed by the total and the currency symbol.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The shopping cart as the server answers it: its entries, their total and the currency's symbol. */
public class CartInfo extends ShopAnswer {
	public final ArrayList<CartItem> items = new ArrayList<CartItem>();
	public final double total;
	public final String currencySymbol;

	public CartInfo(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Items");
		// The null check in the loop condition ends the loop at once when Items is missing,
		// leaving the list empty; entries keep the server's order.
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new CartItem(array.optJSONObject(i)));
		}
		// The total is 0 when the key is absent or not a number.
		total = json.optDouble("Total", 0);
		currencySymbol = json.optString("CurrencySymbol");
	}
}
