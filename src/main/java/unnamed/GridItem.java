/*
 * A serializable grid row read from JSON. Fields default to 0 and empty strings, so the footer
 * rows built by the empty constructor have no null strings.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A grid row of a list: its id (a category's, in the grid views), title and picture. */
public class GridItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String title = "";
	public String imageUrl = "";

	/** An empty row: the footer rows are built on it. */
	protected GridItem() {
	}

	public GridItem(JSONObject json) {
		// A missing ID reads as 0.
		id = json.optInt("ID");
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
	}
}
