/*
 * Rebuilds a CityItem by reading the int id and then the string name, the order writeToParcel
 * writes them; children stay the empty default list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes a region again from its parcel: its id and name. */
final class CityItemCreator implements Parcelable.Creator<CityItem> {
	@Override
	public CityItem createFromParcel(Parcel in) {
		CityItem item = new CityItem();
		item.id = in.readInt();
		item.name = in.readString();
		return item;
	}

	@Override
	public CityItem[] newArray(int size) {
		return new CityItem[size];
	}
}
