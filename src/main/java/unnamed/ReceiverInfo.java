/*
 * Holds one receiver address parsed from the server's JSON and carried between screens as a
 * Serializable Intent extra. Every field has a default, so a missing object or key leaves an empty
 * receiver rather than null strings.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver's address, as the server keeps it: who, how to reach them, the region (province,
 * city, district: their ids, 0 while not chosen, and their names), the street, the full
 * address and the post code. The default receiver the server answers is one of these.
 */
public class ReceiverInfo implements Serializable {
	/**
	 * A fixed id, so Java serialization does not compute one from the class's shape.
	 */
	private static final long serialVersionUID = 1L;

	public long id;
	public boolean isDefault;
	public String name = "";
	public int provinceId;
	public int cityId;
	public int districtId;
	public String street = "";
	/** The full address: the region's names and the street. */
	public String address = "";
	public String mobile = "";
	public String postCode = "";
	/** The area code, phone number and extension of a fixed phone. */
	public String areaCode = "";
	public String phone = "";
	public String phoneExt = "";
	public String provinceName = "";
	public String cityName = "";
	public String districtName = "";

	public ReceiverInfo() {
	}

	/** The default receiver the server answered; an empty one when it has none. */
	public ReceiverInfo(String text) throws JSONException {
		// Malformed text throws; a reply without a "Receiver" object passes null, which the other
		// constructor turns into the empty receiver.
		this(new JSONObject(text).optJSONObject("Receiver"));
	}

	public ReceiverInfo(JSONObject json) {
		// A null object keeps all defaults: empty strings, and 0 ids, which read as no region
		// chosen.
		if (json == null) {
			return;
		}
		id = json.optLong("ID");
		isDefault = json.optBoolean("IsDefault");
		name = json.optString("Name");
		provinceId = json.optInt("Province");
		cityId = json.optInt("City");
		districtId = json.optInt("District");
		street = json.optString("Street");
		address = json.optString("Address");
		mobile = json.optString("Mobile");
		postCode = json.optString("PostCode");
		areaCode = json.optString("AreaCode");
		phone = json.optString("Phone");
		phoneExt = json.optString("PhoneExt");
		provinceName = json.optString("ProvinceName");
		cityName = json.optString("CityName");
		districtName = json.optString("DistrictName");
	}
}
