/*
 * Load-finished callback that asks the grid view to reload its page through the static reloadPage
 * helper.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridView;

public final class ReloadCallback implements LoadFinishCallback {

	public ReloadCallback(CListGridView gridView) {
		this.gridView=gridView;
	}

	@Override
	public final void onLoadFinished() {
		CListGridView.reloadPage(gridView);
	}
	
	private CListGridView gridView;

}
