/*
 * Parses a picture set's JSON answer once, in the constructor, into final fields.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A set of pictures as the server gives it to the image viewer and the album: the set's id, its
 * title and the pictures' addresses.
 */
public final class ImageList {
	public final LoadResult result;
	public final String sourceId;
	public final String title;
	public final String[] images;

	public ImageList(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		sourceId = json.optString("SourceID");
		title = json.optString("Title");
		JSONArray array = json.optJSONArray("Images");
		// A missing "Images" array gives an empty array rather than null, so callers can loop
		// without a check; optString turns entries that are not strings into their string form.
		images = new String[array == null ? 0 : array.length()];
		for (int i = 0; i < images.length; i++) {
			images[i] = array.optString(i);
		}
	}
}
