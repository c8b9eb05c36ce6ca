/*
 * Adds a sent message to the history list and blanks its shown time when it follows the previous
 * message closely. It then creates or refreshes the list adapter and empties the input box.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAddRunnable implements Runnable {
  private SendMessageRunnable sender;
  private MessageResponse response;
  
  MessageAddRunnable(SendMessageRunnable sender, MessageResponse response) {
    this.sender = sender;
    this.response = response;
  }
  
  @Override
  public final void run() {
    try {
      // With no stored last time, last stays 0, so the gap is huge and the time is kept.
      long last = 0L;
      if (WeShopMessageHistroyListView.getLastMessageTime(sender.holder.listView) != null && !WeShopMessageHistroyListView.getLastMessageTime(sender.holder.listView).equals("")) {
        last = WeShopMessageHistroyListView.getDateFormat(sender.holder.listView).parse(WeShopMessageHistroyListView.getLastMessageTime(sender.holder.listView)).getTime();
      }
      // This is the gap in whole minutes: a previous message at 10:00:00 and a new one at 10:15:00
      // give 15, so the time is blanked.
      long now = (WeShopMessageHistroyListView.getDateFormat(sender.holder.listView).parse(response.item.time).getTime() - last) / 1000L / 60L;
      // The real time is stored before any blanking, so the next gap is measured from this
      // message.
      WeShopMessageHistroyListView.setLastMessageTime(sender.holder.listView, response.item.time);
      // hide the time of messages sent within 20 minutes of the previous one
      if (now < 20L) {
        response.item.time = "";
      }
    } catch (ParseException e) {
      // A parse failure leaves the time unchanged, and the message is still added.
      e.printStackTrace();
    }
    WeShopMessageHistroyListView.getMessages(sender.holder.listView).add(response.item);
    if (sender.holder.listView.adapter == null) {
      sender.holder.listView.adapter = new HistoryMessageAdapter(sender.holder.listView, WeShopMessageHistroyListView.getActivity(sender.holder.listView), WeShopMessageHistroyListView.getMessages(sender.holder.listView));
      WeShopMessageHistroyListView.getListView(sender.holder.listView).setAdapter(sender.holder.listView.adapter);
    } else {
      sender.holder.listView.adapter.notifyDataSetChanged();
      WeShopMessageHistroyListView.getListView(sender.holder.listView).setSelection(WeShopMessageHistroyListView.getMessages(sender.holder.listView).size() - 1);
    }
    WeShopMessageHistroyListView.getMessageInput(this.sender.holder.listView).setMessage("");
  }
}
