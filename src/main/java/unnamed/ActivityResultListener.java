/*
 * Passes a started screen's request code, result code and returned intent to a view.
 */
package unnamed;

import android.content.Intent;

/** A view that wants the results of the screens it starts. */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
