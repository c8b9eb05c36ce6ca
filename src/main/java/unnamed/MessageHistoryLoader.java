/*
 * Starts a new thread running SendMessageRunnable with this loader, which keeps the list view it
 * was given.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public class MessageHistoryLoader {
	public final WeShopMessageHistroyListView listView;
	public MessageHistoryLoader(WeShopMessageHistroyListView listView){
		this.listView = listView;
	}
	public void load(){
		new Thread(new SendMessageRunnable(this)).start();
	}
}
