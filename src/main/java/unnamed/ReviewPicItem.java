package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Goods a chat talks about, for its preview: the id the messages name, picture, name and price. */
public class ReviewPicItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String pic;
	public String name;
	public OrderPrice detail;

	public ReviewPicItem(JSONObject json) {
		id = json.optLong("ID");
		pic = json.optString("Pic");
		name = json.optString("Name");
		detail = new OrderPrice(json.optJSONObject("Detail"));
	}
}
