/*
 * Parses one row of an order detail; detail is set only when "Detail" is an object, which tells a
 * goods row from the summary row.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A row of an order's detail. A goods row has detail, the action that opens the goods, with its
 * picture, badge, title, subtitle, price, amount and up to two actions; a row without detail
 * shows the order's summary.
 */
public class OrderDetailItem {
	public ActionItem detail;
	public String imageKey;
	public String badgeText;
	public String title;
	public String subtitle;
	public OrderPrice price;
	public int amount;
	public ArrayList<ActionItem> actions;

	public OrderDetailItem(JSONObject json) {
		if (json.optJSONObject("Detail") != null) {
			// Without "Detail", detail stays null.
			detail = new ActionItem(json.optJSONObject("Detail"));
		}
		imageKey = json.optString("ImageUrl");
		badgeText = json.optString("Badge");
		title = json.optString("Title");
		subtitle = json.optString("Subtitle");
		// A missing "Price" still builds an OrderPrice, from null.
		price = new OrderPrice(json.optJSONObject("Price"));
		amount = json.optInt("Amount");
		// listOf receives null when "Actions" is missing.
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
	}
}
