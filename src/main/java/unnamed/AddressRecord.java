/*
 * Parses the server's reply to a new receiver; a missing ReceiverID gives 0, and text that is not
 * JSON throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a new receiver: the id it gave it, and the status. */
public class AddressRecord {
	public long receiverId;
	public LoadResult status;

	public AddressRecord(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		receiverId = json.optLong("ReceiverID");
	}
}
