/*
 * Parses a task's JSON answer into a status, an optional action and three share fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to one of the dispatcher's tasks: its status, the action that opens what
 * it names (an item loaded by id), and a page to share: title, picture and description.
 */
public class TaskResult {
	public LoadResult status;
	public ActionItem action;
	public String title;
	public String imageUrl;
	public String description;

	public TaskResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		// When StatusInfo is missing, optJSONObject yields null, and that null is passed on to
		// LoadResult.
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONObject item = json.optJSONObject("Action");
		// action stays null when the answer has no Action object, so every reader must check it
		// before dispatching.
		action = item == null ? null : new ActionItem(item);
		// optString gives "" for a missing key, so the share fields hold empty strings rather than
		// null.
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
		description = json.optString("Description");
	}
}
