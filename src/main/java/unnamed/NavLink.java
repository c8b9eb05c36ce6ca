/*
 * Parses a product page's nav link: the "Title" string and an ActionItem read from "Action"
 * through ProductDetail.action; Serializable so links travel with the page.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One of a product page's nav links: its label and the action it runs. */
public class NavLink implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public ActionItem action;

	public NavLink(JSONObject json) {
		title = json.optString("Title");
		action = ProductDetail.action(json, "Action");
	}
}
