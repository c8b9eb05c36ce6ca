package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** A page of chat messages and its status. */
public class MessageResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult result;

	public MessageResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
	}
}
