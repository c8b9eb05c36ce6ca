/*
 * Parses the Submit answer for ActivityHolder. An absent NeedLogin counts as false, and StatusInfo
 * becomes the LoadResult that AlertResultTask receives through the holder.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a submitted action: its status, message and follow-up actions, and whether
 * the action needs a login first.
 */
final class ApiResultHolder {
	final LoadResult response;
	final boolean needLogin;

	ApiResultHolder(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		response = new LoadResult(json.optJSONObject("StatusInfo"));
		needLogin = json.optBoolean("NeedLogin");
	}
}
