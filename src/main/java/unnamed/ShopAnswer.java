/*
 * Parses the whole answer once and keeps the object, so subclasses such as ReceiverListInfo read
 * their own fields after super.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A shop screen's page as the server answers it: its status, and the object the page's fields are read from. */
public class ShopAnswer {
	public final LoadResult status;
	final JSONObject json;

	ShopAnswer(String text) throws JSONException {
		json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
	}
}
