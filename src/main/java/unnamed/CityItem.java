/*
 * A region tree node. The recursive listOf builds it from nested JSON arrays. When parcelled, only
 * id and name are written, and CityItemCreator reads them back in the same order; Java
 * serialization carries the children too.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/** A region: its id, its name and the regions under it (which a parcel leaves behind). */
public class CityItem implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<CityItem> CREATOR = new CityItemCreator();

	public int id;
	/**
	 * These defaults mean that an item made by the no-argument constructor starts with an empty
	 * name and an empty, non-null child list.
	 */
	public String name = "";
	public ArrayList<CityItem> children = new ArrayList<CityItem>();

	CityItem() {
	}

	/** The regions of a JSON array {ID, Name, Cities}; an absent array gives none. */
	static ArrayList<CityItem> listOf(JSONArray array) {
		ArrayList<CityItem> items = new ArrayList<CityItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			CityItem item = new CityItem();
			item.id = array.optJSONObject(i).optInt("ID");
			item.name = array.optJSONObject(i).optString("Name");
			// Each region's Cities array becomes its children, recursing down to a level without
			// Cities, where listOf returns an empty list.
			item.children = listOf(array.optJSONObject(i).optJSONArray("Cities"));
			items.add(item);
		}
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order, int id then string name, must match the reads in
		// CityItemCreator.createFromParcel.
		out.writeInt(id);
		out.writeString(name);
	}
}
