package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver's address, as the server keeps it: who, how to reach them, the region (province d,
 * city e, district f: their ids, 0 while not chosen, and their names), the street g, the full
 * address and the post code j. The default receiver the server answers is one of these.
 */
public class ReceiverInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public boolean isDefault;
	public String name = "";
	public int d;
	public int e;
	public int f;
	public String g = "";
	/** The full address: the region's names and the street. */
	public String address = "";
	public String mobile = "";
	public String j = "";
	/** The area code (k), phone number and extension (m) of a fixed phone. */
	public String k = "";
	public String phone = "";
	public String m = "";
	public String provinceName = "";
	public String cityName = "";
	public String districtName = "";

	public ReceiverInfo() {
	}

	/** The default receiver the server answered; an empty one when it has none. */
	public ReceiverInfo(String text) throws JSONException {
		this(new JSONObject(text).optJSONObject("Receiver"));
	}

	public ReceiverInfo(JSONObject json) {
		if (json == null) {
			return;
		}
		id = json.optLong("ID");
		isDefault = json.optBoolean("IsDefault");
		name = json.optString("Name");
		d = json.optInt("Province");
		e = json.optInt("City");
		f = json.optInt("District");
		g = json.optString("Street");
		address = json.optString("Address");
		mobile = json.optString("Mobile");
		j = json.optString("PostCode");
		k = json.optString("AreaCode");
		phone = json.optString("Phone");
		m = json.optString("PhoneExt");
		provinceName = json.optString("ProvinceName");
		cityName = json.optString("CityName");
		districtName = json.optString("DistrictName");
	}
}
