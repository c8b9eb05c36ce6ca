/*
 * Flattens a JSON array of Name/Value objects into one display string once, at construction.
 */
package unnamed;

import org.json.JSONArray;

/** An item's spec: its names and values, shown as one line. */
public class OrderSpec {
	private final String text;

	OrderSpec(JSONArray array) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each entry becomes Name：Value, and entries are separated by full-width semicolons.
			// For example, [{Color,Red},{Size,L}] gives "Color：Red；Size：L", and a null array gives
			// "".
			builder.append(i > 0 ? "；" : "").append(array.optJSONObject(i).optString("Name")).append("：")
					.append(array.optJSONObject(i).optString("Value"));
		}
		text = builder.toString();
	}

	public String getText() {
		return text;
	}
}
