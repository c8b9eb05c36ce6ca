/*
 * Parses a module page's reply once in the constructor: status, title, HTML, background colour and
 * picture, and one ModuleConfig for each entry of "Modules".
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page: its status and title, and either the server's HTML or native modules over an
 * optional background colour (0 for none) and picture.
 */
public class ModuleResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public String title;
	/** "" for a page of native modules. */
	public String html;
	public int backgroundColor;
	public String backgroundImage;
	public ArrayList<ModuleConfig> modules = new ArrayList<ModuleConfig>();

	public ModuleResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		html = json.optString("Html");
		String color = json.optString("BackgroundColor");
		// An absent or empty colour gives 0, meaning none; any other value must be one
		// Color.parseColor reads, such as "#FFFFFF", or it throws and the page is not parsed.
		backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
		backgroundImage = json.optString("BackgroundImage");
		JSONArray modules = json.optJSONArray("Modules");
		for (int i = 0; modules != null && i < modules.length(); i++) {
			// An entry that is not an object reaches ModuleConfig as null.
			this.modules.add(new ModuleConfig(modules.optJSONObject(i)));
		}
	}
}
