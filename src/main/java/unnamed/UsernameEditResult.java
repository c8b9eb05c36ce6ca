/*
 * Parses an account answer into a status and the login string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer on the account paths (log in, register, change user name): its status and,
 * on success, the login string that later requests carry.
 */
final class UsernameEditResult {
	final LoadResult status;
	final String loginString;

	UsernameEditResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		// When LoginStr is missing, loginString becomes "" rather than null.
		loginString = json.optString("LoginStr");
	}
}
