/*
 * Parses the text of a server answer into a page. The constructor throws JSONException when the
 * text is not a JSON object, while most fields use opt getters and fall back to empty values.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An article or detail page as the server answers it: its status, title, the addresses to share
 * and to open in a browser, its actions and one page of its content.
 */
public class HtmlPageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public String title;
	public String shareUrl;
	/** The page's original address; null when the server names none. */
	public String sourceUrl;
	public ArrayList<ActionItem> actions;
	public PageDetail pageDetail;

	public HtmlPageInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		shareUrl = json.optString("ShareUrl");
		// Using has and then getString keeps null for an absent key, where optString would give an
		// empty string.
		sourceUrl = json.has("SourceUrl") ? json.getString("SourceUrl") : null;
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
		pageDetail = new PageDetail(json.optJSONObject("Detail"));
	}
}
