/*
 * Hands a view the Bundle its screen restored, so it can read its saved state.
 */
package unnamed;

import android.os.Bundle;

/** Gives a view back the state its screen saved (SaveStateCallback). */
public interface RestoreStateCallback {
	void restoreState(Bundle savedInstanceState);
}
