/*
 * Ignores dialog button clicks: the constructor drops its login view argument, and onClick does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeShopLoginView;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener {
  public NoopDialogClickListener(WeShopLoginView weShopLoginView) {
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
