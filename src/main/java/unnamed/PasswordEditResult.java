/*
 * Parses the answer text and keeps only its StatusInfo as a LoadResult; malformed text throws
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a password change: its status and message. */
final class PasswordEditResult {
	final LoadResult status;

	PasswordEditResult(String text) throws JSONException {
		status = new LoadResult(new JSONObject(text).optJSONObject("StatusInfo"));
	}
}
