/*
 * Holds one text fragment. A missing Text key gives "".
 */
package unnamed;

import org.json.JSONObject;

/** One part of a post's text. */
public class WeiboTextPart {
	public String text;

	public WeiboTextPart(JSONObject json) {
		text = json.optString("Text");
	}
}
