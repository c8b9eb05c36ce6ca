/*
 * Parses the server's form answer into public fields: the status, layout, title, field entries,
 * buttons and action groups, each built from its own part of the JSON.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A server-defined form as the server answers it: its status, title, fields and buttons.
 * layoutType 0 shows the fields and a bar of the buttons; any other shows the action groups,
 * each a button that runs the group's first action.
 */
public class ActionData implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public int layoutType;
	public String title;
	public ArrayList<CatalogGroup> fields = new ArrayList<CatalogGroup>();
	public ArrayList<ActionItem> buttons;
	public ArrayList<ShareResponse> groups = new ArrayList<ShareResponse>();

	/**
	 * Throws JSONException when text is not a JSON object, before any field is set.
	 */
	public ActionData(String text) throws JSONException {
		this(new JSONObject(text));
	}

	/**
	 * Every key is read with opt, so a missing key leaves a default (0, "" or an empty list)
	 * instead of failing.
	 */
	public ActionData(JSONObject json) {
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		layoutType = json.optInt("LayoutType");
		title = json.optString("Title");
		JSONArray array = json.optJSONArray("Fields");
		// The null check sits in the loop condition, so an absent Fields array gives no entries
		// rather than an exception.
		for (int i = 0; array != null && i < array.length(); i++) {
			fields.add(new CatalogGroup(array.optJSONObject(i)));
		}
		// Unlike fields and groups, buttons is replaced by the list listOf builds, which is empty
		// when Buttons is absent.
		buttons = ActionItem.listOf(json.optJSONArray("Buttons"));
		array = json.optJSONArray("Groups");
		for (int i = 0; array != null && i < array.length(); i++) {
			groups.add(new ShareResponse(array.optJSONObject(i)));
		}
	}
}
