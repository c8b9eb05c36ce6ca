/*
 * Builds one page of conversations from the server's text in the constructor: the status, each row
 * of "Items" as a MessageItem in server order, then the paging.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the conversation list, its status and the paging. */
public class MessagePage {
	public LoadResult status;
	public ArrayList<MessageItem> items = new ArrayList<MessageItem>();
	public PageInfo pageInfo;

	/**
	 * Throws only if the text is not a JSON object or a row is not an object; a missing "Items"
	 * array leaves items empty.
	 */
	public MessagePage(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray rows = json.optJSONArray("Items");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			items.add(new MessageItem(rows.getJSONObject(i)));
		}
		pageInfo = new PageInfo(json.optJSONObject("PageInfo"));
	}
}
