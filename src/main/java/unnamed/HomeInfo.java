package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's home as the server describes it: a title, the actions it holds and, when there is
 * one, a notice.
 */
public final class HomeInfo {
	public final LoadResult result;
	public final String title;
	public final ArrayList<ActionItem> actions;
	/** The rows of the side menu of the app's screens. */
	public final ArrayList<ActionItem> menu;
	public final String noticeId;
	public final String noticeTitle;
	public final String noticeContent;
	public final String noticeUrl;

	public HomeInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
		menu = ActionItem.listOf(json.optJSONArray("Menu"));
		JSONObject notice = json.optJSONObject("Notify");
		if (notice == null) {
			notice = new JSONObject();
		}
		noticeId = notice.optString("ID");
		noticeTitle = notice.optString("Title");
		noticeContent = notice.optString("Content");
		noticeUrl = notice.optString("Url");
	}
}
