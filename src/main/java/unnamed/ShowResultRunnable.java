/*
 * Shows the failed load status in the ActionView's result dialog and then marks the view loaded.
 */
package unnamed;

import cn.zhui.client2410172.view.ActionView;

final class ShowResultRunnable implements Runnable {
	private DataLoaderRunnable owner;
	private LoadResult result;
	ShowResultRunnable(DataLoaderRunnable owner,LoadResult result){
		this.owner = owner;
		this.result = result;
	}
	@Override
	public final void run() {
		owner.view.showResultDialog( result );
		ActionView.setLoaded( owner.view,true );
	}
}
