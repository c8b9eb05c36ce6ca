/*
 * Shows a failed load in place of the list contents. It first passes the result to the list view's
 * showResult, then swaps in a one-row adapter whose only map holds the message under key "text".
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListAdapterSetter implements Runnable {
	private ListFetchRunnable owner;
	private LoadResult result;
	private String text;
	ListAdapterSetter(ListFetchRunnable owner,LoadResult result,String text){
		this.owner = owner;
		this.result = result;
		this.text = text;
	}
	@Override
	public void run() {
		owner.listView.showResult(CListView.getActivity(owner.listView), result);
		// show the message as the only row of the list
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("text", text);
		data.add(item);
		
		// The key array and the view-id array match by position, so the "text" value fills the row
		// view whose id is item.
		MapListAdapter adp = new MapListAdapter(CListView.getActivity(owner.listView),
				data, R.layout.list_message_row, new String[] {"text"},
				new int[] {R.id.item});
		CListView.getListView(owner.listView).setAdapter(adp);
		return ;
	}	
}
