/*
 * Checks the login by fetching the login check URL in the background. On success, onPostExecute
 * stores the session and two link URLs in MyApplication and starts a LoginCountdownTask; otherwise
 * it posts the server's status message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;

import cn.zhui.client2410172.MyApplication;

public final class LoginCheckTask extends AsyncTask {
  private Context context;
  private Handler handler;
  private TextView textView;
  private ApiResponse result;
  
  public LoginCheckTask(Context context, Handler handler, TextView textView) {
    this.context = context;
    this.handler = handler;
    this.textView = textView;
  }
  
  private ApiResponse checkLogin() {
    try {
      String url = UrlHelper.getBaseUrl(context, "") + "/weshop/login/WsUserLoginCheck." + UrlHelper.pageExtension + "?" + UrlHelper.getCommonParams(context);
      result = new ApiResponse(HttpClient.fetch(context, url, 0, true, false));
    } catch (Exception e) {
      e.printStackTrace();
      // The cast requires the context to be an Activity. The response field is not assigned here,
      // so the task returns whatever it held before, which is null on a first failure.
      ActionDispatcher.postToHandler((Activity)this.context, e.getMessage(), null);
    }
    return result;
  }
  
  @Override
  protected final void onPostExecute(Object object) {
    ApiResponse apiResponse = (ApiResponse)object;
    if (apiResponse != null && apiResponse.status.success) {
      MyApplication.session = result.session;
      MyApplication.primaryLinkUrl = result.primaryLinkUrl;
      MyApplication.secondaryLinkUrl = result.secondaryLinkUrl;
      new LoginCountdownTask(context, handler, textView).execute();
    } else if (apiResponse != null) {
      ActionDispatcher.postToHandler((Activity)context, apiResponse.status.message, apiResponse.status);
    }
    super.onPostExecute(apiResponse);
  }
  
  @Override
  protected final Object doInBackground(Object[] parameters) {
    return checkLogin();
  }
}
