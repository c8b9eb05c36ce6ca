/*
 * Holds one parsed page of article content; the defaults apply to each missing key as well as to a
 * null object.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One page of an article's content: its HTML, its number and how many pages the article has. */
public class PageDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	public String content = "";
	public int page = 1;
	public int pageCount = 1;

	/** An absent object (a failed answer) gives an empty first page. */
	public PageDetail(JSONObject json) {
		if (json != null) {
			content = json.optString("Content");
			// The default of 1 keeps a partial answer readable: {"Content":"x"} gives page 1 of 1
			// with that content.
			page = json.optInt("Page", 1);
			pageCount = json.optInt("PageCount", 1);
		}
	}
}
