/*
 * Parses one conversation row of the server's JSON into public fields that the list reads
 * directly; missing keys give 0 or "" rather than failing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One conversation of the conversation list: the contact's id, name and avatar, the unread count
 * and the last message with its time. A blank one (id 0) stands for the "load more" row.
 */
public class MessageItem {
	public long id;
	public String title = "";
	public int unreadCount;
	public String content = "";
	public String time = "";
	public String avatarKey = "";

	/**
	 * Leaves id 0 and every string "", the form used for the blank row.
	 */
	public MessageItem() {
	}

	public MessageItem(JSONObject json) {
		id = json.optLong("ID");
		title = json.optString("Title");
		unreadCount = json.optInt("UnreadCount");
		content = json.optString("Content");
		time = json.optString("Time");
		avatarKey = json.optString("Avatar");
	}
}
