/*
 * Dialog button listener that only dismisses its dialog; the BaseActivity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.BaseActivity;

public final class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  public DialogDismissListener(BaseActivity activity)
  {
  }

  @Override
public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
