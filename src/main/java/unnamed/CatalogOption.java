/*
 * A text/value pair of a form's choice field, plus a static helper that turns a JSON array into a
 * list of them. Both the shown text and the sent value default to empty when a key is absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One choice of a form's spinner or check-box group: the text shown and the value sent. */
public class CatalogOption implements Serializable {
	private static final long serialVersionUID = 1L;

	public String text;
	public String value;

	public CatalogOption(JSONObject json) {
		text = json.optString("Text");
		value = json.optString("Value");
	}

	/** The options of a JSON array; an absent array gives an empty list. */
	public static ArrayList<CatalogOption> listOf(JSONArray array) {
		ArrayList<CatalogOption> options = new ArrayList<CatalogOption>();
		// Elements are read by index, so the list keeps the server's order.
		for (int i = 0; array != null && i < array.length(); i++) {
			options.add(new CatalogOption(array.optJSONObject(i)));
		}
		return options;
	}
}
