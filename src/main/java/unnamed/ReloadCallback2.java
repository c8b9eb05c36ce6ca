/*
 * Callback for a finished load: it reloads the view's WebView with its current page.
 */
package unnamed;

import cn.zhui.client2410172.view.ContentShowView;

/**
 * 刷新网页回调
 */
public final class ReloadCallback2 implements LoadFinishCallback {

	private ContentShowView view; 
	
	public ReloadCallback2(ContentShowView view){
		this.view = view;
	}
	
	@Override
	public final void onLoadFinished() {
		ContentShowView.getWebView(view).reload();
	}

}
