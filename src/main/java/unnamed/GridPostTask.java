/*
 * Runs through the grid view's handler after a load returns without success, and hands the failed
 * result, together with the grid view's activity, to showResult.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通过Handler显示返回结果
 * 
 */
final class GridPostTask implements Runnable {

	private LoadResult data;

	private GridLoadTask task;

	private String text;

	GridPostTask(GridLoadTask game, LoadResult dataParem, String str) {
		task = game;
		data = dataParem;
		text = str;
	}

	@Override
	public final void run() {
		task.gridView.showResult(CListGridImgTxtView.getActivity(task.gridView), data);
		ArrayList list = new ArrayList();
		HashMap hashmap = new HashMap();
		hashmap.put("text", text);
		list.add(hashmap);
	}
}
