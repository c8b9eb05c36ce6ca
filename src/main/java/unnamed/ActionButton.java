/*
 * Reads a button from its JSON. A missing Text gives an empty string, a missing Active gives
 * false, and action stays null when there is no Action object.
 */
package unnamed;

import org.json.JSONObject;

/** A button of a person page: its text, whether it can be used now, and the action it runs. */
public class ActionButton {
	public String text;
	public boolean active;
	public ActionItem action;

	public ActionButton(JSONObject json) {
		text = json.optString("Text");
		active = json.optBoolean("Active");
		if (json.optJSONObject("Action") != null) {
			action = new ActionItem(json.optJSONObject("Action"));
		}
	}
}
