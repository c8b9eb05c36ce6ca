/*
 * Builds an album from an id and a name, or from the server's JSON. Either way the id goes into
 * images first.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named set of pictures. The first entry of images is the album's id, not a picture; the
 * pictures follow it, the first of them the cover.
 */
public class Album implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public List<String> images = new ArrayList<String>();

	public Album(String id, String name) {
		this.name = name;
		images.add(id);
	}

	/** A product's album as the server sends it: ID, Name and Images. */
	public Album(JSONObject json) {
		// Absent ID or Name gives "". The pictures follow the id, so the cover is images.get(1)
		// when one exists; for example ID "7" with Images [a, b] gives [7, a, b].
		this(json.optString("ID"), json.optString("Name"));
		JSONArray pictures = json.optJSONArray("Images");
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			images.add(pictures.optString(i));
		}
	}
}
