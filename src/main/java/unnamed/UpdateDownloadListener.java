/*
 * Hands the download address to any app that can view it, through an ACTION_VIEW intent, when the
 * dialog's button is pressed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Downloads the newer version: its address goes to the system's viewer. */
final class UpdateDownloadListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final String url;

	UpdateDownloadListener(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is not read. If no installed app can view the address, startActivity
		// throws ActivityNotFoundException.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
