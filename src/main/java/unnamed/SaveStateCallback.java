/*
 * Lets a view put its state into the Bundle its screen saves.
 */
package unnamed;

import android.os.Bundle;

/** Saves a view's state with its screen's. */
public interface SaveStateCallback {
	void saveState(Bundle outState);
}
