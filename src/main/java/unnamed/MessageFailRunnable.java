/*
 * Shows the server's status message for a failed message send on the message history view. It
 * reaches the view through the sender's holder.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

final class MessageFailRunnable implements Runnable {
  private SendMessageRunnable sender;
  private MessageResponse response;
  
  MessageFailRunnable(SendMessageRunnable sender, MessageResponse response) {
    this.sender = sender;
    this.response = response;
  }
  
  @Override
  public final void run() {
    WeShopMessageHistroyListView.showMessage(sender.holder.listView, WeShopMessageHistroyListView.getActivity(sender.holder.listView), response.status.message);
  }
}
