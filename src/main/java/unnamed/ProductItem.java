/*
 * Parses the answer to a recorded product view into a status and a history entry.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a product's view being recorded: its status and the product's history entry. */
public class ProductItem {
	public LoadResult status;
	public ProductDetail.HistoryEntry entry;

	public ProductItem(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		// A missing Entry is replaced by an empty object, so entry is never null; for example, an
		// answer holding only StatusInfo gives an entry whose strings are empty.
		entry = new ProductDetail.HistoryEntry(json.has("Entry") ? json.getJSONObject("Entry") : new JSONObject());
	}
}
