package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** A page of comments and its status. */
public class CommentPage implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;

	public CommentPage(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
	}
}
