/*
 * A serializable card record read from JSON with the opt getters. Absent strings become empty and
 * absent counts become 0, and a nested Quote object becomes a FeedQuote.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A card of the card list: its three texts, forward and comment counts, the avatar (image), and
 * either a quoted post or a picture (image2).
 */
public class FeedCard implements Serializable {
	private static final long serialVersionUID = 1L;

	public String text1;
	public String text2;
	public String text3;
	public int forwardCount;
	public int commentCount;
	public String image;
	public String image2;
	/** The quoted post; null when the card has none. */
	public FeedQuote quote;

	public FeedCard(JSONObject json) {
		text1 = json.optString("Text1");
		text2 = json.optString("Text2");
		text3 = json.optString("Text3");
		forwardCount = json.optInt("ForwardCount");
		commentCount = json.optInt("CommentCount");
		image = json.optString("Image");
		image2 = json.optString("Image2");
		// Only an object value under Quote counts; a missing key or a non-object value leaves
		// quote null.
		if (json.optJSONObject("Quote") != null) {
			quote = new FeedQuote(json.optJSONObject("Quote"));
		}
	}
}
