/*
 * Parses a chat's message page in one constructor pass: status, messages in the server's order,
 * paging, contact and review pictures; Serializable so the whole result can be passed on as one
 * object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a chat's messages, newest first, and its status; with it the contact, the paging and
 * the goods the chat's messages are about.
 */
public class MessageResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult result;
	public ArrayList<HistoryMessage> messages = new ArrayList<HistoryMessage>();
	public PageInfo pager;
	public MessageContact contact;
	public ArrayList<ReviewPicItem> reviewPics = new ArrayList<ReviewPicItem>();

	/**
	 * Absent arrays leave the lists empty; a row that is not a JSON object makes getJSONObject
	 * throw and the whole parse fails.
	 */
	public MessageResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray rows = json.optJSONArray("Messages");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			messages.add(new HistoryMessage(rows.getJSONObject(i)));
		}
		pager = new PageInfo(json.optJSONObject("PageInfo"));
		// With "Contact" missing, optJSONObject gives null and MessageContact is built from null.
		contact = new MessageContact(json.optJSONObject("Contact"));
		JSONArray pics = json.optJSONArray("ReviewPics");
		for (int i = 0; pics != null && i < pics.length(); i++) {
			reviewPics.add(new ReviewPicItem(pics.getJSONObject(i)));
		}
	}
}
