/*
 * Parses the update check's JSON answer into a status and the new version's number, time and
 * download address.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to the update check: success when there is a newer version, and that version's data. */
final class UpdateResponse {
	final LoadResult result;
	final String version;
	final String updateTime;
	final String downloadUrl;

	UpdateResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		// A missing StatusInfo reaches LoadResult as null.
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		// optString turns every missing field into "", not null.
		version = json.optString("Version");
		updateTime = json.optString("UpdateTime");
		downloadUrl = json.optString("DownloadUrl");
	}
}
