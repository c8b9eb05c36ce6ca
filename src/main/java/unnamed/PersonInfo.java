/*
 * Parses a profile JSON object. The strings and the flag use opt getters, so missing keys give
 * empty strings and false; each of the three counters is parsed by Count from its own object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A person's profile: avatar, name, whether the person is marked, description and extra text,
 * and three counters, each a value, a label and the action a tap runs (null when none).
 */
public class PersonInfo {
	public String avatarUrl;
	public String name;
	public boolean marked;
	public String description;
	public String extra;
	public Count firstCount;
	public Count secondCount;
	public Count thirdCount;

	/**
	 * json must not be null, because every getter is called on it directly.
	 */
	public PersonInfo(JSONObject json) {
		avatarUrl = json.optString("AvatarUrl");
		name = json.optString("Name");
		marked = json.optBoolean("Marked");
		description = json.optString("Description");
		extra = json.optString("Extra");
		firstCount = new Count(json.optJSONObject("FirstCount"));
		secondCount = new Count(json.optJSONObject("SecondCount"));
		thirdCount = new Count(json.optJSONObject("ThirdCount"));
	}

	/**
	 * A value and label pair plus an optional action, built from one counter object.
	 */
	public static class Count {
		public int value;
		public String label = "";
		public ActionItem action;

		/** An absent counter shows 0 and no label. */
		Count(JSONObject json) {
			if (json != null) {
				value = json.optInt("Value");
				label = json.optString("Label");
				// The action is built only when Action holds an object, so code that runs it must
				// check for null first.
				if (json.optJSONObject("Action") != null) {
					action = new ActionItem(json.optJSONObject("Action"));
				}
			}
		}
	}
}
