/*
 * Checks connectivity on demand through ConnectivityManager and shows a short toast when there is
 * none, so callers need only test the boolean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.zhui.client2410172.R;

/** Whether the device has a connected network; without one it tells the user so. */
public final class NetworkChecker {
	private final Activity activity;

	public NetworkChecker(Activity activity) {
		this.activity = activity;
	}

	public boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null with no active network; both null and a network not
		// yet connected count as offline.
		NetworkInfo network = manager.getActiveNetworkInfo();
		if (network != null && network.isConnected()) {
			return true;
		}
		Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
		return false;
	}
}
