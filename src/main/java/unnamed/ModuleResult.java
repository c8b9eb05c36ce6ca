package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** A module page: its status and the page. */
public class ModuleResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;

	public ModuleResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
	}
}
