/*
 * Intercepts downloads requested inside a ModulePageView and asks the user first. OK hands the URL
 * to ModulePageDownloadConfirmListener and Cancel goes to ModulePageDownloadCancelListener. The
 * user agent, disposition, MIME type and length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2410172.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
	
	/**
	 * Package-visible so the confirm listener can reach the view's activity.
	 */
	final ModulePageView modulePageView;

	public ModulePageDownloadListener(ModulePageView modulePageView) {

		this.modulePageView = modulePageView;
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(ModulePageView.getActivity(modulePageView))
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.prompt)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(
						R.string.ok,
						new ModulePageDownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new ModulePageDownloadCancelListener(this))
				.show();
	}
}
