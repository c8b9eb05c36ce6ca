/*
 * One form field parsed from JSON and kept Serializable together with its options. The constructor
 * copies each key, with absent strings empty, absent numbers 0 and Required false.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a server-defined form. type: 1 text input, 2 spinner, 3 check-box group, 4 photo,
 * 5 file, 6 picture panel. name is the value's name when the form is sent; a spinner whose
 * parentId names another spinner's catalogId is refilled from the server when that one changes.
 */
public class CatalogGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String name;
	public String title;
	public String catalogId;
	public String parentId;
	/** A picture's address (photo and panel fields). */
	public String sourceId;
	/** The value shown at first: the input's text or the spinner's chosen value. */
	public String value;
	public boolean required;
	public ArrayList<CatalogOption> options;

	public CatalogGroup(JSONObject json) {
		type = json.optInt("Type");
		name = json.optString("Name");
		title = json.optString("Title");
		catalogId = json.optString("CatalogID");
		parentId = json.optString("ParentID");
		sourceId = json.optString("SourceID");
		value = json.optString("Value");
		required = json.optBoolean("Required");
		// listOf returns an empty list for an absent array, so options is never null after
		// construction, and callers can iterate it without a check.
		options = CatalogOption.listOf(json.optJSONArray("Options"));
	}
}
