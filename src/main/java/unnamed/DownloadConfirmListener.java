/*
 * On OK, starts an ACTION_VIEW intent for the address from the owner's activity, leaving the
 * download or display to whichever app handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** OK on the HTML-mode screen's download question: the address goes to the app that views it. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private final HtmlDownloadListener owner;
	private final String url;

	DownloadConfirmListener(HtmlDownloadListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
