/*
 * Runnable posted by DataLoadTask when a page result reports failure. It passes that result, with
 * the activity, to the grid view's handleResult.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class LoadSuccessPoster implements Runnable {
	LoadSuccessPoster(DataLoadTask parent, LoadResult loadResult, String url)
	{
		this.parentTask=parent;
		this.result=loadResult;
		this.pageUrl=url;
	}
	public void run() {
		parentTask.gridView.handleResult(CListGridView.getActivity(parentTask.gridView), result);
    	ArrayList<Map<String,Object>>mylist=new ArrayList<Map<String, Object>>();
    	HashMap<String,Object>hashMap=new HashMap<String, Object>();
    	hashMap.put("text", pageUrl);
    	mylist.add(hashMap);
    }
    
    
	private LoadResult result;
	/**
	 * The failed result's message, as passed by DataLoadTask.
	 */
	private String pageUrl;
	private DataLoadTask parentTask;
}
