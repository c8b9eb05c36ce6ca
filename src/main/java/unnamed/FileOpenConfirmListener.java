/*
 * A confirm button that hands the picked path back as the activity's result and then closes the
 * picker activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** The file picker's confirm button: the chosen file goes back to the caller as a file: Uri. */
final class FileOpenConfirmListener implements DialogInterface.OnClickListener {
	private final FileListItemClickListener listener;
	private final String path;

	FileOpenConfirmListener(FileListItemClickListener listener, String path) {
		this.listener = listener;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// setResult must run before finish, because a result set after finishing is not delivered
		// to the caller.
		listener.owner.activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
		listener.owner.activity.finish();
	}
}
