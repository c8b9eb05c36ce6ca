/*
 * Parses the upload server's answer into two lists of equal length, holding ids and part names
 * that match by index.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The upload server's answer: the ids it gave the pictures sent, and the names of the parts they
 * came in (a picture's id in the app). A refused upload is an error with the server's message.
 */
public class PicIdList {
	public final ArrayList<String> ids = new ArrayList<String>();
	public final ArrayList<String> names = new ArrayList<String>();

	public PicIdList(String text) throws JSONException, IOException {
		JSONObject json = new JSONObject(text);
		LoadResult status = new LoadResult(json.optJSONObject("StatusInfo"));
		// A failed status throws before any ids are read, so a refused upload never yields an
		// object.
		if (!status.success) {
			throw new IOException(status.message);
		}
		JSONArray idArray = json.optJSONArray("Ids");
		JSONArray nameArray = json.optJSONArray("Names");
		for (int i = 0; idArray != null && i < idArray.length(); i++) {
			ids.add(idArray.getString(i));
			// Names are matched to ids by index. For example, ids [a,b] with Names [7] give names
			// ["7",""]; a missing Names array gives "" for every id, and extra names are ignored.
			names.add(nameArray == null ? "" : nameArray.optString(i));
		}
	}
}
