/*
 * Reads PageCount and Page from an optional JSON object; missing keys or a null object leave both
 * at 0, where PageDetail defaults to 1.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The paging of a list page: how many pages the list has, and which page this is. */
public class PageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int pageCount;
	public int pageIndex;

	public PageInfo(JSONObject json) {
		if (json != null) {
			pageCount = json.optInt("PageCount");
			pageIndex = json.optInt("Page");
		}
	}
}
