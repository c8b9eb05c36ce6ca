/*
 * Reads a StatusInfo object; a null one gives a failed result with the message "no status", no
 * actions and retry allowed. choiceTitles turns the result into the titles of a choice dialog.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status of a server answer, its "StatusInfo" object: success, a message for the user, and
 * actions the user may choose from.
 */
public class LoadResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public boolean noRetry;

	public LoadResult(JSONObject statusInfo) {
		if (statusInfo == null) {
			message = "no status";
			return;
		}
		success = statusInfo.optBoolean("Success");
		message = statusInfo.optString("Message");
		actions = ActionItem.listOf(statusInfo.optJSONArray("Actions"));
		noRetry = statusInfo.optBoolean("NoRetry");
	}

	/** The choices a failed load offers: the actions' titles, the retry unless the server forbids it, and the last row. */
	public CharSequence[] choiceTitles(Context context, int retryId, int lastId) {
		ArrayList<CharSequence> titles = new ArrayList<CharSequence>();
		for (ActionItem action : actions) {
			titles.add(action.title);
		}
		if (!noRetry) {
			titles.add(context.getString(retryId));
		}
		titles.add(context.getString(lastId));
		// Example: two actions with retry allowed give [first title, second title, retry, last];
		// with NoRetry true the retry row is left out, so the last row moves up to index 2.
		return titles.toArray(new CharSequence[titles.size()]);
	}
}
