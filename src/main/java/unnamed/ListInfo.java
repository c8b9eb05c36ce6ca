package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of a list: its status, its groups and its items. */
public class ListInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult result;
	public ArrayList<Object> groups = new ArrayList<Object>();
	public ArrayList<Object> items = new ArrayList<Object>();

	public ListInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
	}
}
