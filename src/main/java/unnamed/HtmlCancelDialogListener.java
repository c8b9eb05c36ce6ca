/*
 * Cancel button of the HTML exit prompts: it marks the activity's result as RESULT_CANCELED, and
 * the AlertDialog closes itself after the click.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2410172.HtmlModeActivity;

public final class HtmlCancelDialogListener
  implements DialogInterface.OnClickListener
{
  private HtmlModeActivity activity;

  public HtmlCancelDialogListener(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final void onClick(DialogInterface dialog, int which)
  {
    // The activity is not finished here.
    this.activity.setResult(Activity.RESULT_CANCELED);
  }
}
