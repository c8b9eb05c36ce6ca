/*
 * Dialog listener that quits the app: it sets RESULT_OK on the HTML activity, calls finishAll on
 * the shared activity manager, then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2410172.HtmlModeActivity;
import cn.zhui.client2410172.MyApplication;

public final class HtmlActivityExitListener
  implements DialogInterface.OnClickListener
{
  private HtmlModeActivity activity;

  public HtmlActivityExitListener(HtmlModeActivity activity)
  {
	this.activity = activity;
  }

  @Override
public final void onClick(DialogInterface dialog, int which)
  {
	activity.setResult(Activity.RESULT_OK);
	MyApplication.activityManager.finishAll();
	System.exit(0);
  }
}
