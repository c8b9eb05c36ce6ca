/*
 * Confirm handler of HtmlBackClickListener's exit prompt: it reaches the activity through its
 * owner, sets RESULT_OK, calls finishAll, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2410172.MyApplication;

final class HtmlBackExitListener
  implements DialogInterface.OnClickListener
{
  private HtmlBackClickListener owner;

  HtmlBackExitListener(HtmlBackClickListener listener)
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
