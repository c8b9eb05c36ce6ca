/*
 * Positive-button handler of the module page download dialog. It puts the URL in an ACTION_VIEW
 * intent and starts it from the ModulePageView's activity, so the system picks the app that
 * handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2410172.view.ModulePageView;

final class ModulePageDownloadConfirmListener implements
		DialogInterface.OnClickListener {
	private String url;
	private ModulePageDownloadListener owner;

	ModulePageDownloadConfirmListener(ModulePageDownloadListener outerClass, String url) {
		owner = outerClass;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		ModulePageView.getActivity(owner.modulePageView).startActivity(intent);
	}
}
