/*
 * Stand-in for channel 2's payment plugin (a bank-card payment control that comes as an app of its
 * own), a billing service that can't be had here. pay answers PLUGIN_NOT_FOUND, as the real one
 * does on a device without the control, so nothing is paid; install can install nothing here,
 * answers false and counts the asks. See stubs/README.md.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class PayPlugin {
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NOT_FOUND = -1;
	/** How often the app asked to install the control. */
	public static volatile int installAsked;

	private PayPlugin() {
	}

	/** Starts paying orderInfo in mode ("00": production); anything but PLUGIN_VALID: not started. */
	public static int pay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return PLUGIN_NOT_FOUND;
	}

	public static boolean install(Context context) {
		installAsked++;
		return false;
	}
}
