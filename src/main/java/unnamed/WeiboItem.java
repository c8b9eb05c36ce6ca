/*
 * Parses one post, repost or comment. A nested Repost is parsed recursively as another WeiboItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A post, a repost or a comment: its author, its text in parts, its picture (null when it has
 * none), the post it reposts (null when none), its time and its counts.
 */
public class WeiboItem {
	public WeiboUser author;
	public ArrayList<WeiboTextPart> textParts = new ArrayList<WeiboTextPart>();
	public WebUrl image;
	public WeiboItem repost;
	public String createdAt;
	public int commentCount;
	public int forwardCount;

	public WeiboItem(JSONObject json) {
		// A missing User reaches WeiboUser as null, which gives an author with an empty name and
		// avatar.
		author = new WeiboUser(json.optJSONObject("User"));
		JSONArray parts = json.optJSONArray("Text");
		// Without a Text array, textParts stays empty.
		for (int i = 0; parts != null && i < parts.length(); i++) {
			textParts.add(new WeiboTextPart(parts.optJSONObject(i)));
		}
		// has() decides: an ImageUrl key that is present but empty still gives a WebUrl holding
		// "". Only an absent key leaves image null.
		if (json.has("ImageUrl")) {
			image = new WebUrl(json.optString("ImageUrl"));
		}
		if (json.optJSONObject("Repost") != null) {
			repost = new WeiboItem(json.optJSONObject("Repost"));
		}
		createdAt = json.optString("CreatedAt");
		// Missing counts become 0.
		commentCount = json.optInt("CommentCount");
		forwardCount = json.optInt("ForwardCount");
	}
}
