/*
 * Exit confirm for the prompt raised by HtmlDragTouchListener: sets RESULT_OK on that listener's
 * activity, calls finishAll, then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2410172.MyApplication;

final class HtmlDragExitDialogListener
  implements DialogInterface.OnClickListener
{
  private HtmlDragTouchListener owner;

  HtmlDragExitDialogListener(HtmlDragTouchListener listener)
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
