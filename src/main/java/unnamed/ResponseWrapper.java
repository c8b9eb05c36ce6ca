/*
 * Parses the text and keeps only its status object; malformed text throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a change that returns nothing else: its status. */
public class ResponseWrapper {
	public LoadResult result;

	public ResponseWrapper(String text) throws JSONException {
		result = new LoadResult(new JSONObject(text).optJSONObject("StatusInfo"));
	}
}
