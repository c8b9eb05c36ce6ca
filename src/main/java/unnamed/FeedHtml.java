/*
 * A serializable record of three strings read from a JSON object, stored as received, with absent
 * keys read as empty.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An html row's record: title, name and detail (title and detail are HTML). */
public class FeedHtml implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String name;
	public String detail;

	public FeedHtml(JSONObject json) {
		title = json.optString("Title");
		name = json.optString("Name");
		detail = json.optString("Detail");
	}
}
