/*
 * Parses a page answer once into final fields: the status, the title, the actions and menu lists,
 * and four notice strings. AppLog's home, page and visit loaders all build it from the server's
 * text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of actions as the server describes it: a title and the actions it holds; the app's home
 * also has the side menu's rows and, when there is one, a notice.
 */
public final class ActionPage {
	public final LoadResult result;
	public final String title;
	public final ArrayList<ActionItem> actions;
	/** The rows of the side menu of the app's screens. */
	public final ArrayList<ActionItem> menu;
	public final String noticeId;
	public final String noticeTitle;
	public final String noticeContent;
	public final String noticeUrl;

	/**
	 * Throws JSONException for text that is not a JSON object; missing keys give "" or empty
	 * lists.
	 */
	public ActionPage(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
		menu = ActionItem.listOf(json.optJSONArray("Menu"));
		JSONObject notice = json.optJSONObject("Notify");
		// An absent Notify is replaced by an empty object, so the four notice fields come out ""
		// and never null; a page without a notice has noticeId "".
		if (notice == null) {
			notice = new JSONObject();
		}
		noticeId = notice.optString("ID");
		noticeTitle = notice.optString("Title");
		noticeContent = notice.optString("Content");
		noticeUrl = notice.optString("Url");
	}
}
