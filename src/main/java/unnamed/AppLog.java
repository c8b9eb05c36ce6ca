package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;

import java.io.IOException;

/** The app's log, and its loaders: each asks the server for one kind of page. */
public final class AppLog {
	private AppLog() {
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/** The app's home: its title, its actions and any notice. */
	public static HomeInfo loadHome(Context context) throws IOException, JSONException {
		String url = UrlHelper.getBaseUrl(context, "") + "/content/Home." + UrlHelper.pageExtension + "?"
				+ UrlHelper.getCommonParams(context);
		return new HomeInfo(HttpClient.fetch(context, url, 0, false, false));
	}
}
