/*
 * Logs in with the phone number and code typed into the login view. It fetches the phone login
 * URL, stores the session in MyApplication on success, and posts a success or failure runnable to
 * the view's handler for the UI update.
 */
package unnamed;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.MyApplication;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopLoginView;

import java.net.URLEncoder;

final class PhoneLoginRunnable implements Runnable {
  /**
   * This field is package-visible so the posted runnables can reach the login view through it.
   */
  final LoginHideKeyboardClickListener owner;
  
  PhoneLoginRunnable(LoginHideKeyboardClickListener owner) {
    this.owner = owner;
  }
  
  @Override
  public final void run() {
    try {
      BaseActivity activity = WeShopLoginView.getActivity(owner.view);
      String account = WeShopLoginView.getPhoneEdit(owner.view).getText().toString();
      String password = WeShopLoginView.getCodeInput(owner.view).getText().toString();
      // The phone and code are URL-encoded as UTF-8, so characters such as '+' or '&' keep the
      // query intact.
      String url = UrlHelper.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + UrlHelper.pageExtension + "?phone=" + URLEncoder.encode(account, "UTF-8") + "&code=" + URLEncoder.encode(password, "UTF-8") + UrlHelper.getCommonParams(activity);
      ApiResponse result = new ApiResponse(HttpClient.fetch(activity, url, 0, true, false));
      if (result.status.success) {
        // The session is stored before posting, because LoginSuccessRunnable reads
        // MyApplication.session when it runs.
        MyApplication.session = result.session;
        WeShopLoginView.getHandler(owner.view).post(new LoginSuccessRunnable(this, result));
      } else {
        WeShopLoginView.getHandler(owner.view).post(new LoginFailRunnable(this, result));
      }
    } catch (Exception e) {
      // A failed request shows the network error on the UI thread.
      e.printStackTrace();
      WeShopLoginView.getHandler(owner.view).post(new Runnable() {
        public void run() {
          BaseActivity activity = WeShopLoginView.getActivity(owner.view);
          WeShopLoginView.showMessage(owner.view, activity, activity.getString(R.string.network_error));
        }
      });
    }
  }
}
