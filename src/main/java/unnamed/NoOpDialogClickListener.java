/*
 * Dialog button listener that does nothing on click; the BaseActivity argument is ignored and the
 * AlertDialog still closes by default.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.BaseActivity;

public final class NoOpDialogClickListener
  implements DialogInterface.OnClickListener
{
  public NoOpDialogClickListener(BaseActivity activity)
  {
  }

  @Override
public final void onClick(DialogInterface dialog, int which)
  {
  }
}
