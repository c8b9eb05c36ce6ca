/*
 * A null JSON object leaves id 0 and the name and query parameters empty; otherwise missing keys
 * read as 0 or empty strings.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The other side of a chat: its id, its name and the parameters that send it a message. */
public class MessageContact implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name = "";
	public String queryParams = "";

	public MessageContact(JSONObject json) {
		if (json != null) {
			id = json.optLong("ID");
			name = json.optString("Name");
			queryParams = json.optString("QueryParams");
		}
	}
}
