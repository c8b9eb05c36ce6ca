package unnamed;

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
    WeShopLoginView.showMessage(owner.owner.view, WeShopLoginView.getActivity(owner.owner.view), result.status.message);
  }
}
