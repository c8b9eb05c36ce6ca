/*
 * Parses an author. If the JSON object is absent, the name and avatar stay empty and the action
 * stays null.
 */
package unnamed;

import org.json.JSONObject;

/** The author of a post or comment: name, avatar and the action that opens their page (null when none). */
public class WeiboUser {
	public String name = "";
	public String avatarUrl = "";
	public ActionItem action;

	/** An absent author is one with no name and no avatar. */
	public WeiboUser(JSONObject json) {
		if (json != null) {
			name = json.optString("Name");
			avatarUrl = json.optString("AvatarUrl");
			// An action is created only from an Action object, so taps on an author without one do
			// nothing.
			if (json.optJSONObject("Action") != null) {
				action = new ActionItem(json.optJSONObject("Action"));
			}
		}
	}
}
