/*
 * A Serializable comment parsed from one JSON object; absent strings become empty and absent ids
 * 0.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One comment: its text, who wrote it and when; its id and its writer's id name it in a reply. */
public class CommentItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String content;
	public String userName;
	public String time;
	public long id;
	public long userId;

	public CommentItem(JSONObject json) {
		content = json.optString("Content");
		userName = json.optString("UserName");
		time = json.optString("Time");
		id = json.optLong("ID");
		userId = json.optLong("UserID");
	}
}
