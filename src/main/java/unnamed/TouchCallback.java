/*
 * Callback interface that receives the raw touch events of the whole screen.
 */
package unnamed;

import android.view.MotionEvent;

/** Sees every touch on the screen before its views do. */
public interface TouchCallback {
	void onTouched(MotionEvent event);
}
