/*
 * Parses a "more" answer by reading the whole JSON as a WeiboData, then exposing its first page
 * directly as page.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a "more" request of a post's list: its status, and the page loaded, as data.firstPage and page. */
public class WeiboPageResult {
	public LoadResult result;
	public WeiboData data;
	public WeiboPage page;

	public WeiboPageResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		data = new WeiboData(json);
		// page is null when the answer has no FirstPage object.
		page = data.firstPage;
	}
}
