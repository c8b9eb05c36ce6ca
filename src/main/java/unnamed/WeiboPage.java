/*
 * Parses one page of a post's reposts or comments: list id, page number, entries, and optionally
 * the next page's number.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a post's reposts or comments: the list it belongs to (id, which a "more" request
 * names), its number, its entries, and the number of the next page (null on the last).
 */
public class WeiboPage {
	public String id;
	public int number;
	public ArrayList<WeiboItem> items = new ArrayList<WeiboItem>();
	public Integer nextPage;

	public WeiboPage(JSONObject json) {
		id = json.optString("ID");
		// When Page is absent, the number defaults to 1.
		number = json.optInt("Page", 1);
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new WeiboItem(array.optJSONObject(i)));
		}
		// has() decides: an absent NextPage leaves nextPage null, which marks the last page. A
		// present one is kept, even if it is 0.
		if (json.has("NextPage")) {
			nextPage = json.optInt("NextPage");
		}
	}
}
