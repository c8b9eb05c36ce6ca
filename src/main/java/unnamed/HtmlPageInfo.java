package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** An article or detail page: its status and its content. */
public class HtmlPageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;

	public HtmlPageInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
	}
}
