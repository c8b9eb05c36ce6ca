/*
 * Loads a page for a ContentShowView: it fetches it through AppLog.loadHtmlPage with the view's
 * action item, request URL, page number, preferences and reload flag, stores the result on the
 * view, then either posts PostRenderRunnable to the view's handler or shows the load error. The
 * view's loading flag prevents overlapping runs, so a call made while it is set does nothing. Any
 * exception clears the flag, closes the progress dialog and posts ErrorDialogRunnable2.
 */
package unnamed;

import cn.zhui.client2410172.view.ContentShowView;

/**
 * 负责载入HTML内容信息
 */
public final class HtmlLoadRunnable implements Runnable {

	final ContentShowView view;
	
	public HtmlLoadRunnable(ContentShowView view){
		this.view = view;
	}
	
	@Override
	public final void run() {
		// 进行解析
        try{
        	// 判断是否正在操作
        	if(!ContentShowView.isLoading(view)){
	            AppLog.log("AppDebug","screenwidth" + ContentShowView.getScreenWidth(view) + ":");
	            // 将操作进程置1
	            ContentShowView.setLoading(view,true);
	            // 第一页时重置内容缓冲
	            if(ContentShowView.getPage(view) == 1){
	            	// Page 1 starts a fresh HTML buffer; later pages keep the existing one.
	            	ContentShowView.setHtmlBuilder(view,new StringBuilder());
	            }
	            // The NoOptimize preference, default 0, is passed to the loader unchanged.
	            int conts = ContentShowView.getPreferences(view).getInt("NoOptimize", 0);
	            ContentShowView.setNightMode(view,ContentShowView.getPreferences(view).getBoolean("NightMode", false));
	            // 获取网页数据
	            ContentShowView.setContent(view,AppLog.loadHtmlPage(ContentShowView.getHostActivity(view), 
            		ContentShowView.getActionItem(view).zid, ContentShowView.getActionItem(view).actionId, 
            		ContentShowView.getRequestUrl(view),ContentShowView.getActionItem(view).actionParam,
            		ContentShowView.getPage(view),conts,ContentShowView.getExtraParam(view),
            		ContentShowView.getReloadFlag(view),ContentShowView.getScreenWidth(view),
            		ContentShowView.getActionItem(view),"1".equals(ContentShowView.getReloadFlag(view))));
            	// The reload flag is cleared after one use, so only the request made right after
            	// it was set to "1" is treated as a reload.
            	ContentShowView.setReloadFlag(view,"0"); // 重置标志位
	            ContentShowView.getProgressDialog(view).dismiss();
	            AppLog.log("AppDebug", "EndLoadingHtml");
	            if(!ContentShowView.getContent(view).status.success){
	                ContentShowView.getProgressDialog(view).dismiss();
	                // 生成错误警告对话框
	                LoadResult content = ContentShowView.getContent(view).status; 
	                view.showLoadError(ContentShowView.getHostActivity(view), content);
	            }else{
	                // 通过handler进行后续渲染
	                ContentShowView.getHandler(view).post(new PostRenderRunnable(this));
	                // The flag is cleared once rendering is queued, before the render itself runs.
	                ContentShowView.setLoading(view,false);
	            }
        	}
        }catch(Exception e){
            e.printStackTrace();
            // 出错之后需要使操作进程为0
            ContentShowView.setLoading(view,false);
            ContentShowView.getProgressDialog(view).dismiss();
            ContentShowView.getHandler(view).post(new ErrorDialogRunnable2(this,e));
        }
	}

}
