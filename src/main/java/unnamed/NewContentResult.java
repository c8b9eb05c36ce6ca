/*
 * Parses the new-content check reply once; every field is final and only read afterwards.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to the new-content check: the newest content's id, how many are new since
 * the id sent, and the newest one's text and action (type and id).
 */
final class NewContentResult {
	final LoadResult status;
	/**
	 * Kept as the string the server sent, not parsed to a number.
	 */
	final String lastId;
	final int newCount;
	final String content;
	final int zhuiType;
	final int zhuiId;

	NewContentResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		lastId = json.optString("LastID");
		// Missing keys read as 0, so a reply without NewCount means nothing new.
		newCount = json.optInt("NewCount");
		content = json.optString("Content");
		zhuiType = json.optInt("ZhuiType");
		zhuiId = json.optInt("ZhuiID");
	}
}
