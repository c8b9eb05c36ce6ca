/*
 * Exit confirm for HtmlBackOrExitClickListener: sets RESULT_OK on the owner's activity, calls
 * finishAll on the shared manager and then System.exit(0), so nothing after it runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2410172.MyApplication;

final class HtmlBackOrExitDialogListener
  implements DialogInterface.OnClickListener
{
  private HtmlBackOrExitClickListener owner;

  HtmlBackOrExitDialogListener(HtmlBackOrExitClickListener listener)
  {
    this.owner = listener;
  }

  @Override
public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.activity.setResult(Activity.RESULT_OK);
    MyApplication.activityManager.finishAll();
    System.exit(0);
  }
}
