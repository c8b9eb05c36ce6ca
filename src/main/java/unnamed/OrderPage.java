/*
 * Parses one JSON answer text into a status, a list of orders and paging info, taken from
 * StatusInfo, Orders and PageInfo.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the shopper's orders: its status, the orders and the paging. */
public class OrderPage {
	public LoadResult status;
	public ArrayList<ShopOrder> items = new ArrayList<ShopOrder>();
	public PageInfo pageInfo;

	/**
	 * Malformed text throws JSONException. A missing Orders array leaves items empty, and a
	 * missing StatusInfo or PageInfo still yields objects built from null.
	 */
	public OrderPage(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray rows = json.optJSONArray("Orders");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			// getJSONObject throws if an entry is not an object, and that stops the whole page
			// from being built.
			items.add(new ShopOrder(rows.getJSONObject(i)));
		}
		pageInfo = new PageInfo(json.optJSONObject("PageInfo"));
	}
}
