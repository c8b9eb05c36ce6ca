/*
 * Puts the view's prepared HTML into its WebView, blocking network image loading first so text can
 * show before images. The data is loaded as UTF-8 HTML with empty base and history URLs.
 */
package unnamed;

import cn.zhui.client2410172.view.ContentShowView;

/**
 * 负责载入内容数据
 */
public final class LoadDataRunnable implements Runnable {

	private ContentShowView view;
	
	public LoadDataRunnable(ContentShowView view){
		this.view = view;
	}
	
	@Override
	public final void run() {
		try{
			// 先阻断图片显示，文字内容先行，图片后续
            ContentShowView.getWebView(view).getSettings().setBlockNetworkImage(true);
            // 输出载入HTML信息
            AppLog.log("AppDebug", "ReadyLoadData");
            ContentShowView.getWebView(view).loadDataWithBaseURL("", ContentShowView.getHtmlData(view), "text/html", "utf-8","");
            AppLog.log("AppDebug", "StartLoadData");
		}catch(Exception e){
			
		}
	}

}
