package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a submitted action: its status, message and follow-up actions. */
final class ApiResultHolder {
	final LoadResult response;

	ApiResultHolder(String text) throws JSONException {
		response = new LoadResult(new JSONObject(text).optJSONObject("StatusInfo"));
	}
}
