package unnamed;

import android.content.Context;

import cn.zhui.client2410172.MyApplication;
import cn.zhui.client2410172.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
  private PhoneLoginRunnable owner;
  private ApiResponse result;
  
  LoginSuccessRunnable(PhoneLoginRunnable owner, ApiResponse result) {
    this.owner = owner;
    this.result = result;
  }
  
  @Override
  public final void run() {
    // Shows the server message on the UI thread. The session is already stored by then.
    // From now on it is the app's login string, kept as the account login keeps it.
    UrlHelper.loginString = MyApplication.session;
    WeShopLoginView.getActivity(owner.owner.view).getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", MyApplication.session).commit();
    WeShopLoginView.showMessage(owner.owner.view, WeShopLoginView.getActivity(owner.owner.view), result.status.message);
  }
}
