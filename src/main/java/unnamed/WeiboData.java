/*
 * Builds a post page's model from one JSON object, creating each part only when its key holds an
 * object. Every field is therefore null when its key is absent, and readers must check before use.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A post page's content: the post itself (header), its reposts (firstPage) and comments
 * (secondPage), each one page at a time, and the praise and repost actions when it offers them.
 * The answer to a "more" request holds only firstPage, the page it asked for.
 */
public class WeiboData {
	public WeiboItem header;
	public WeiboPage firstPage;
	public WeiboPage secondPage;
	/** The praise button's action; null when the post offers none. */
	public ActionItem praiseTabInfo;
	/** The repost button's action; null when the post offers none. */
	public ActionItem repostTabInfo;

	public WeiboData(JSONObject json) {
		// optJSONObject returns null for a missing key or a non-object value, so an odd Header
		// leaves header null instead of throwing.
		if (json.optJSONObject("Header") != null) {
			header = new WeiboItem(json.optJSONObject("Header"));
		}
		if (json.optJSONObject("FirstPage") != null) {
			firstPage = new WeiboPage(json.optJSONObject("FirstPage"));
		}
		if (json.optJSONObject("SecondPage") != null) {
			secondPage = new WeiboPage(json.optJSONObject("SecondPage"));
		}
		if (json.optJSONObject("PraiseAction") != null) {
			praiseTabInfo = new ActionItem(json.optJSONObject("PraiseAction"));
		}
		if (json.optJSONObject("RepostAction") != null) {
			repostTabInfo = new ActionItem(json.optJSONObject("RepostAction"));
		}
	}
}
