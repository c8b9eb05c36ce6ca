/*
 * Parses a login answer. Missing keys give "" for the session and both link addresses, and text
 * that is not a JSON object throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of the shop's login paths: its status, the session it gives and, from the login
 * check, the addresses of the login screen's two links.
 */
public class ApiResponse {
	public LoadResult status;
	public String session;
	public String primaryLinkUrl;
	public String secondaryLinkUrl;

	public ApiResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		session = json.optString("Session");
		primaryLinkUrl = json.optString("PrimaryLinkUrl");
		secondaryLinkUrl = json.optString("SecondaryLinkUrl");
	}
}
