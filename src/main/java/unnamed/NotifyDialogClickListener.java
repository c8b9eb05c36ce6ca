/*
 * Notification dialog handler: records the notification's last ID and check date in the app
 * config, then opens its URL in a viewer activity when the URL is non-empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2410172.main;

final class NotifyDialogClickListener implements DialogInterface.OnClickListener {
	private NotifyData data;
	NotifyDialogClickListener(NotifyData data){
		this.data = data;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		main.getConfig ( data.parent.activity ).setValue ( "NotifyLastID", data.lastId );
		main.getConfig ( data.parent.activity ).setValue ( "NotifyLastCheckDate", data.checkDate );
		if ( !data.url.equals ( "" ) ) {
			final Intent myIntent = new Intent ( Intent.ACTION_VIEW, Uri.parse ( data.url ) );
			data.parent.activity.startActivity ( myIntent );
		}
	}
}
