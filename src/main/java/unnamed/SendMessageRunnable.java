/*
 * Sends the typed message to the current contact. The URL carries the contact's query parameters,
 * the encoded message and the common parameters, and the reply is wrapped in a MessageResponse.
 */
package unnamed;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class SendMessageRunnable implements Runnable {
  /**
   * This field is package-visible so MessageAddRunnable and MessageFailRunnable can reach the list
   * view through holder.
   */
  final MessageHistoryLoader holder;
  
  public SendMessageRunnable(MessageHistoryLoader header) {
    holder = header;
  }
  
  @Override
  public final void run() {
    try {
      BaseActivity activity = WeShopMessageHistroyListView.getActivity(holder.listView);
      String filter = WeShopMessageHistroyListView.getContact(holder.listView).queryParams;
      String message = WeShopMessageHistroyListView.getMessageInput(holder.listView).getMessage();
      // The message is URL-encoded so spaces and '&' cannot break the query, while the contact
      // parameters are appended as they are.
      String url = UrlHelper.getBaseUrl(activity, "") + "/weshop/user/WsMsgAdd." + UrlHelper.pageExtension + "?" + filter + "&Msg=" + URLEncoder.encode(message) + UrlHelper.getCommonParams(activity);
      MessageResponse result = new MessageResponse(HttpClient.fetch(activity, url, 0, true, false));
      // Results are posted to the handler because only the UI thread may change views. A failed
      // request shows the network error, and the input keeps the text.
      if (!result.status.success) {
        WeShopMessageHistroyListView.getHandler(holder.listView).post(new MessageFailRunnable(this, result));
      } else {
        WeShopMessageHistroyListView.getHandler(holder.listView).post(new MessageAddRunnable(this, result));
      }
    } catch (Exception e) {
      e.printStackTrace();
      // The fallback reads the activity again inside the posted runnable and shows the generic
      // network error string.
      WeShopMessageHistroyListView.getHandler(holder.listView).post(new Runnable() {
        public void run() {
          BaseActivity activity = WeShopMessageHistroyListView.getActivity(holder.listView);
          WeShopMessageHistroyListView.showMessage(holder.listView, activity, activity.getString(R.string.network_error));
        }
      });
    }
  }
}
