package unnamed;

import cn.zhui.client2410172.view.WeiboDetailPageView;

/**
 * Hands a load result to the view's renderResult(activity, result), run from the queue it was posted to.
 */
final class DetailRenderTask implements Runnable {
	private WeiboDetailLoadTask loader;
	private LoadResult result;

	DetailRenderTask(WeiboDetailLoadTask loader, LoadResult result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run() {
		loader.view.renderResult(WeiboDetailPageView.getActivity(loader.view), result);
	}
}
