/*
 * A serializable record of three strings read from a JSON object with optString, so missing keys
 * read as empty strings.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The post a card quotes: its author's name, its text and its picture. */
public class FeedQuote implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String text;
	public String image;

	public FeedQuote(JSONObject json) {
		name = json.optString("Name");
		text = json.optString("Text");
		image = json.optString("Image");
	}
}
