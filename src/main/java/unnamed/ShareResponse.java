/*
 * Adds the action list to what ActionData reads from the same object. The text constructor parses
 * and delegates, and throws on malformed text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A form that the server answers a share with ("ApiFormShowList"), shown as a form is; also one
 * action group of a form: its title and actions.
 */
public class ShareResponse extends ActionData {
	private static final long serialVersionUID = 1L;

	public ArrayList<ActionItem> actions;

	public ShareResponse(String text) throws JSONException {
		this(new JSONObject(text));
	}

	public ShareResponse(JSONObject json) {
		super(json);
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
	}
}
