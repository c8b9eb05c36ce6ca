/*
 * A serializable record of a quoted entry read from a JSON object: strings by optString and the
 * two counts by optInt, so absent keys give empty text and 0.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** The entry a feed row quotes: title, text, picture and its two counts. */
public class FeedHeader implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String content;
	public String imageUrl;
	public int firstValue;
	public int secondValue;

	public FeedHeader(JSONObject json) {
		title = json.optString("Title");
		content = json.optString("Content");
		imageUrl = json.optString("ImageUrl");
		firstValue = json.optInt("FirstValue");
		secondValue = json.optInt("SecondValue");
	}
}
