/*
 * Builds a person's feed from a JSON object, keeping the entries in the server's order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A person's feed: its entries and the action of its "more" link (null when it has none). */
public class PersonSection {
	public ArrayList<FeedItem> items = new ArrayList<FeedItem>();
	public ActionItem moreAction;

	/**
	 * json must be non-null. A missing Items array gives an empty list, and a MoreAction that is
	 * not an object leaves moreAction null.
	 */
	public PersonSection(JSONObject json) {
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new FeedItem(array.optJSONObject(i)));
		}
		if (json.optJSONObject("MoreAction") != null) {
			moreAction = new ActionItem(json.optJSONObject("MoreAction"));
		}
	}
}
