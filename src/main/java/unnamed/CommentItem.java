package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One comment: its text, who wrote it and when. */
public class CommentItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String content;
	public String userName;
	public String time;

	public CommentItem(JSONObject json) {
		content = json.optString("Content");
		userName = json.optString("UserName");
		time = json.optString("Time");
	}
}
