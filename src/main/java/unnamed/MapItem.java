/*
 * Copies the map row's fields from JSON as strings; any missing key gives an empty string, so a
 * place without coordinates has latitude and longitude equal to "", which Double.parseDouble would
 * reject.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The place of a map row (inner type 10): its coordinates in degrees ("" when it has none), and
 * what its card shows: title, address, phone, intro and picture.
 */
public class MapItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String latitude;
	public String longitude;
	public String title;
	public String address;
	public String phone;
	public String intro;
	public String imageUrl;

	public MapItem(JSONObject json) {
		latitude = json.optString("Latitude");
		longitude = json.optString("Longitude");
		title = json.optString("Title");
		address = json.optString("Address");
		phone = json.optString("Phone");
		intro = json.optString("Intro");
		imageUrl = json.optString("ImageUrl");
	}
}
