/*
 * Parses an order-confirmation reply on top of ShopAnswer: rows in server order with their index,
 * the receiver, identity, action, amounts, the item bought now and the delivery choices. Optional
 * parts become null when their key is absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * An order to confirm, of the cart's entries or of one item bought now: its rows (each shop, then
 * its items), whether the user has saved receivers and the one chosen, the identity the order is
 * submitted under, an action to go on with, the amounts, and for one item its sku and delivery
 * choices.
 */
public class OrderConfirmInfo extends ShopAnswer {
	public final ArrayList<OrderItem2> items = new ArrayList<OrderItem2>();
	public boolean hasReceiver;
	/** The receiver the order goes to; null until one is chosen. */
	public ReceiverInfo receiver;
	public final String orderIdentity;
	public final ActionItem action;
	public final String currencySymbol;
	public final double total;
	public final double discount;
	public final double freight;
	/** The item bought now, or null for the cart's order. */
	public final BuyItem buyItem;
	/** The delivery choices by the value sent, each with its text. */
	public final LinkedHashMap<String, String> delivers = new LinkedHashMap<String, String>();

	public OrderConfirmInfo(String text) throws JSONException {
		// Must come first: the json read below comes from ShopAnswer.
		super(text);
		JSONArray rows = json.optJSONArray("Rows");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			// Each row gets its index i, which OrderItem2 keeps as its extras key.
			items.add(new OrderItem2(rows.optJSONObject(i), i));
		}
		hasReceiver = json.optBoolean("HasReceiver");
		// A "Receiver" present but not an object reaches ReceiverInfo as null.
		receiver = json.has("Receiver") ? new ReceiverInfo(json.optJSONObject("Receiver")) : null;
		orderIdentity = json.optString("OrderIdentity");
		action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
		currencySymbol = json.optString("CurrencySymbol");
		// Missing amounts read as 0.
		total = json.optDouble("Total", 0);
		discount = json.optDouble("Discount", 0);
		freight = json.optDouble("Freight", 0);
		buyItem = json.has("Item") ? new BuyItem(json.optJSONObject("Item")) : null;
		JSONObject choices = json.optJSONObject("Delivers");
		// Without "Delivers" the iterator is null and the map stays empty; otherwise the
		// LinkedHashMap keeps the order the JSONObject's keys come in.
		for (Iterator<String> keys = choices == null ? null : choices.keys(); keys != null && keys.hasNext();) {
			String key = keys.next();
			delivers.put(key, choices.optString(key));
		}
	}
}
