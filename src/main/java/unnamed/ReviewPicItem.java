/*
 * Reads one goods entry from a JSON object, which must not be null. Missing strings read as empty,
 * and the price is built by OrderPrice.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A goods that chat messages can be about, as the chat's preview shows it: id (a message's
 * goodsId), picture, name and price (detail).
 */
public class ReviewPicItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String pic;
	public String name;
	public OrderPrice detail;

	public ReviewPicItem(JSONObject json) {
		id = json.optLong("ID");
		pic = json.optString("Pic");
		name = json.optString("Name");
		detail = new OrderPrice(json.optJSONObject("Price"));
	}
}
