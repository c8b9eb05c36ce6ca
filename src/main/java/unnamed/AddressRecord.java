package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a new receiver: the id a it gave it, and the status b. */
public class AddressRecord {
	public long a;
	public LoadResult b;

	public AddressRecord(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		b = new LoadResult(json.optJSONObject("StatusInfo"));
		a = json.optLong("ReceiverID");
	}
}
