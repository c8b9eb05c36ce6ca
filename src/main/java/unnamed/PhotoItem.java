/*
 * Carries a picked picture through Parcels. The public constructor sets type, path and id, leaving
 * progress and the flags at 0; writeToParcel and the private Parcel constructor move all seven
 * fields in one fixed order, and CREATOR uses that constructor to rebuild an item.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked for upload, as the picker returns it in "SelectedPics": type 1 a picture
 * with its path, type 3 the "add" cell at the end of a selection; its upload progress (0..100),
 * whether it may be removed and whether its upload failed; source 1 means it is read from its
 * file; id names it in the upload.
 */
public class PhotoItem implements Parcelable {
	public int type;
	public String path;
	public int progress;
	public int deletable;
	public int failed;
	public int source;
	public long id;

	public PhotoItem(int type, String path, long id) {
		this.type = type;
		this.path = path;
		this.id = id;
	}

	private PhotoItem(Parcel in) {
		// Reads must follow writeToParcel exactly: an int, a string, four ints, then a long. A
		// field added to one side must be added to the other at the same place.
		type = in.readInt();
		path = in.readString();
		progress = in.readInt();
		deletable = in.readInt();
		failed = in.readInt();
		source = in.readInt();
		id = in.readLong();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(path);
		out.writeInt(progress);
		out.writeInt(deletable);
		out.writeInt(failed);
		out.writeInt(source);
		out.writeLong(id);
	}

	/**
	 * Android looks up the creator through this public static field named CREATOR, so renaming it
	 * breaks unparcelling.
	 */
	public static final Parcelable.Creator<PhotoItem> CREATOR = new PhotoItemCreator();

	/** Reads a PhotoItem back from a parcel. */
	private static final class PhotoItemCreator implements Parcelable.Creator<PhotoItem> {
		@Override
		public PhotoItem createFromParcel(Parcel in) {
			return new PhotoItem(in);
		}

		@Override
		public PhotoItem[] newArray(int size) {
			return new PhotoItem[size];
		}
	}
}
