package unnamed;

import cn.zhui.client2410172.view.WeiboDetailPageView;

public final class WeiboDetailLoadTask implements Runnable {
	final WeiboDetailPageView view;

	public WeiboDetailLoadTask(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Skip if a load is already in progress
		if (WeiboDetailPageView.c(view))
			;
		else {
			WeiboDetailPageView.a(view, true);
			AppLog.b("ZhuiDebug", "StartLoadingHtml");
			try {
				// Blocking load of the detail page; the outcome is stored on the view and read
				// back just below.
				WeiboDetailPageView.a(view, AppLog.b(
						WeiboDetailPageView.b(view), WeiboDetailPageView.d(view).d,
						WeiboDetailPageView.d(view).a, "",
						WeiboDetailPageView.d(view).g, 1, 0, "", "", 200,
						WeiboDetailPageView.d(view), true));
				AppLog.b("ZhuiDebug", "EndLoadingHtml");
				// When this flag is false the result is rendered through e(view)'s queue;
				// otherwise the flag is cleared and the progress dialog closed here.
				if (!WeiboDetailPageView.a(view).a.a) {
					LoadResult result = WeiboDetailPageView.a(view).a;
					WeiboDetailPageView.e(view).post(new DetailRenderTask(this, result));
				} else {
					WeiboDetailPageView.a(view, WeiboDetailPageView.b(view),
							WeiboDetailPageView.a(view).h.i);
					WeiboDetailPageView.a(view, false);
					WeiboDetailPageView.f(view).dismiss();
				}
			} catch (Exception e) {
				// Clear the flag and close the dialog first so that a retry from the error dialog
				// can start a new load.
				e.printStackTrace();
				WeiboDetailPageView.a(view, false);
				WeiboDetailPageView.f(view).dismiss();
				WeiboDetailPageView.e(view).post(new DetailErrorDialogTask(this, e));
			}
		}
	}
}
