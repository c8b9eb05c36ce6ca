/*
 * Shows the server's status message for a failed phone login on the login view. It reaches the
 * view through PhoneLoginRunnable's owner listener.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable {
  private PhoneLoginRunnable owner;
  private ApiResponse result;
  
  LoginFailRunnable(PhoneLoginRunnable owner, ApiResponse result) {
    this.owner = owner;
    this.result = result;
  }
  
  @Override
  public final void run() {
    WeShopLoginView.showMessage(owner.owner.view, WeShopLoginView.getActivity(owner.owner.view), result.status.message);
  }
}
