/*
 * A serializable chat message read from JSON with the opt getters: an absent id or goods id reads
 * as 0, IsMine as false, and the strings as empty.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One message of a chat: mine or the contact's, the sender's avatar, the text, the time and the
 * goods it is about (0: none). A blank one (id 0) stands for the "load older" row.
 */
public class HistoryMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public boolean isMine;
	public String avatar = "";
	public String content = "";
	public String time = "";
	public long goodsId;

	/**
	 * Leaves id at 0 and the strings empty, which is the blank form used for the load-older row.
	 */
	public HistoryMessage() {
	}

	public HistoryMessage(JSONObject json) {
		id = json.optLong("ID");
		isMine = json.optBoolean("IsMine");
		avatar = json.optString("Avatar");
		content = json.optString("Content");
		time = json.optString("Time");
		goodsId = json.optLong("GoodsID");
	}
}
