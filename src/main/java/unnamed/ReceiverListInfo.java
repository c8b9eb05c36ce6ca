/*
 * Parses the receivers array on top of the status that ShopAnswer reads; an answer with no array
 * yields an empty list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The user's saved receivers, as the server lists them. */
public class ReceiverListInfo extends ShopAnswer {
	public final ArrayList<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

	public ReceiverListInfo(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Receivers");
		for (int i = 0; array != null && i < array.length(); i++) {
			// An entry that is not an object still adds an empty receiver, so list positions match
			// the array's.
			receivers.add(new ReceiverInfo(array.optJSONObject(i)));
		}
	}
}
