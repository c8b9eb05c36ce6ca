/*
 * Reads one order row from JSON. Missing strings read as empty, and a missing action becomes one
 * built from an empty object, so orders read from JSON always have an action.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the shopper's orders as the order list shows it: shop, state, first goods, count, total,
 * time and the action that opens its detail. An order without orderNo is the list's "load more" row.
 */
public class ShopOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	public String orderNo;
	public String shopName = "";
	public String stateText = "";
	public String title = "";
	public String imageUrl = "";
	public int count;
	public String total = "";
	public String time = "";
	public ActionItem action;

	/**
	 * Leaves orderNo and action null and the other strings empty, which is the form of the "load
	 * more" row.
	 */
	public ShopOrder() {
	}

	public ShopOrder(JSONObject json) {
		orderNo = json.optString("OrderNo");
		shopName = json.optString("ShopName");
		stateText = json.optString("StateText");
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
		count = json.optInt("Count");
		total = json.optString("Total");
		time = json.optString("Time");
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
	}
}
