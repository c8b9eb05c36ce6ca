/*
 * A load-finish callback that hides the grid view's loading indicator once onLoadFinished is
 * called.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridImgTxtView;

/**
 * 完成加载界面后回调
 * 
 */
public final class GridFinishCallback implements LoadFinishCallback {

	private CListGridImgTxtView gridView;

	public GridFinishCallback(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onLoadFinished() {
		CListGridImgTxtView.hideLoading(gridView);
	}

}
