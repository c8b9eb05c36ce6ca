package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.view.WeiboDetailPageView;

final class DetailErrorDialogTask implements Runnable {
	final WeiboDetailLoadTask loader;
	private Exception error;

	DetailErrorDialogTask(WeiboDetailLoadTask loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		try {
			// Failures while building or showing the dialog are only logged.
			new AlertDialog.Builder(WeiboDetailPageView.getActivity(loader.view))
					.setIcon(0x7f02008b)
					.setTitle(0x7f070024)
					.setMessage(error.getMessage())
					.setPositiveButton(0x7f070023,
							new ErrorDialogRetryListener2(this))
					.setNegativeButton(0x7f070025,
							new ErrorDialogCancelListener2(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
