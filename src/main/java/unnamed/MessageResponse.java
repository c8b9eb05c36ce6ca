/*
 * Parses the server's reply to a sent message into its status and, when present, the stored
 * message.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a message sent: its status and the message as the server keeps it. */
public class MessageResponse {
	public LoadResult status;
	public HistoryMessage item;

	public MessageResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONObject message = json.optJSONObject("Item");
		// item stays null when "Item" is absent or not an object, so readers must check it.
		item = message == null ? null : new HistoryMessage(message);
	}
}
