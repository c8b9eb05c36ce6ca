/*
 * Handles a tap on a conversation row by building an action from the row's item. It passes that
 * action, the list view's activity and null to the dispatcher, and keeps the adapter only to reach
 * that list view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

final class MessageItemClickListener implements View.OnClickListener {
    private MessageLastAdapter adapter;
    private MessageItem item;
    
    MessageItemClickListener(MessageLastAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem action = new ActionItem();
        // Opens action 240 for the item's id, e.g. id 7 gives params "&toUID=7&ItemId=0".
        action.type = 240;
        action.actionParam = "&toUID=" + item.id + "&ItemId=0";
        
        ActionDispatcher.doAction(
            WeShopMessageLastListView.getActivity(adapter.listView),
            action, null);
    }
}
