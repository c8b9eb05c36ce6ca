/*
 * Parses one comment-page answer in a single pass: the status block, each entry of Comments in
 * order, and the paging block.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of an item's comments, its status and the paging. */
public class CommentPage implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	public PageInfo pageInfo;

	public CommentPage(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray rows = json.optJSONArray("Comments");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			// Unlike the opt calls around it, getJSONObject throws JSONException when an element
			// is not an object, and the constructor passes that to the caller.
			comments.add(new CommentItem(rows.getJSONObject(i)));
		}
		pageInfo = new PageInfo(json.optJSONObject("PageInfo"));
	}
}
