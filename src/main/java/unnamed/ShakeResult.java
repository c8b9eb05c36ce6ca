/*
 * Parses the status and the found row; a missing "Item" becomes a FeedItem of an empty object, so
 * item is never null. Malformed text throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** What a shake found: its status and the row found (Item). */
public class ShakeResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult result;
	public FeedItem item;

	public ShakeResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		item = new FeedItem(json.optJSONObject("Item") == null ? new JSONObject() : json.optJSONObject("Item"));
	}
}
