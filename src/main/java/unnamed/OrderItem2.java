/*
 * Parses one order-confirmation row; a shop row differs from an item row only in whether
 * "ShopName" is present, and every other field is read either way.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A row of an order to confirm: a shop row (shopName set: the shop, its id and total) or an item
 * row (shopName null: title, count, subtitle, spec, a note and a gift when their flags are not 0,
 * extras kept under extrasKey). Both carry the seller's uid.
 */
public class OrderItem2 {
	public String shopName;
	public int shopId;
	public double total;
	public String title;
	public int count;
	public String subtitle;
	public OrderSpec spec;
	public long sellerUid;
	public boolean hasExtras;
	public int extrasKey;
	/** The extras' labels and values. */
	public final ArrayList<String[]> extras = new ArrayList<String[]>();
	public int noteFlag;
	public String note;
	public int giftFlag;
	public String gift;

	/** The row at index of the server's rows; its extras go under that index. */
	OrderItem2(JSONObject json, int index) {
		// has is checked so an item row keeps null rather than "".
		shopName = json.has("ShopName") ? json.optString("ShopName") : null;
		shopId = json.optInt("ShopID");
		total = json.optDouble("Total", 0);
		title = json.optString("Title");
		count = json.optInt("Count");
		subtitle = json.optString("Subtitle");
		spec = new OrderSpec(json.optJSONArray("Spec"));
		sellerUid = json.optLong("SellerUID");
		JSONArray array = json.optJSONArray("Extras");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each extra is stored as a label and value pair, e.g. {"Colour", "Red"}.
			extras.add(new String[] {array.optJSONObject(i).optString("Label"), array.optJSONObject(i).optString("Value")});
		}
		// true only when at least one extra was read.
		hasExtras = extras.size() > 0;
		extrasKey = index;
		note = json.optString("Note");
		// The flags follow the texts: 1 when not empty, otherwise 0; e.g. a Note of "Fragile"
		// gives noteFlag 1.
		noteFlag = note.length() > 0 ? 1 : 0;
		gift = json.optString("Gift");
		giftFlag = gift.length() > 0 ? 1 : 0;
	}
}
