/*
 * Parses a comment post reply into its status and the stored comment.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a posted comment: its status and the comment as it was kept. */
public class OperationResult {
	public LoadResult status;
	public CommentItem comment;

	public OperationResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		// Without "Comment", a CommentItem is built from an empty object, so comment is never
		// null.
		comment = new CommentItem(json.has("Comment") ? json.getJSONObject("Comment") : new JSONObject());
	}
}
