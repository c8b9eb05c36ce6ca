/*
 * Runs the bound action through ActionDispatcher when a row's action button is tapped. For action
 * id 402, or list type 1 with subtype 4, it also removes the row's item from the list's items and
 * sets a fresh adapter so the row disappears.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListView;

/**
 * 处理点击事件
 */
final class ActionClickListener implements View.OnClickListener{

	private ActionItem actionItem;
	private FeedItem listItem;
	private CListAdapter adapter;
	
	ActionClickListener(CListAdapter adapter,ActionItem actionItem,FeedItem listItem){
		this.actionItem = actionItem;
		this.listItem = listItem;
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.doAction(adapter.activity, actionItem, null);
		if(actionItem.actionId == 402
			|| (actionItem.listType == 1
			&& actionItem.subType == 4)){
			// 列表删除了该项目，同样需要删除
			CListView.getFeedItems(adapter.listView).remove(listItem);
			// 重新设定并生成讯息列表Adapter
			CListView.getListView(adapter.listView).
				setAdapter(new CListAdapter(adapter.listView, adapter.activity));
		}
	}

}
